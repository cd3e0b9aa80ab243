package com.viterbi.common.base;

/**
 * Base presenter: holds its view until d() releases it.
 */
public class a_2<V extends c_2> {

    protected V view;

    public a_2(V view) {
        this.view = view;
    }

    public void d() {
        view = null;
    }
}
