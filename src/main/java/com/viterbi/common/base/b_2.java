package com.viterbi.common.base;

/**
 * The presenter type a screen is built with.
 */
public interface b_2 {
}
