package com.viterbi.common.base;

/**
 * The view a presenter works for.
 */
public interface c_2 {
}
