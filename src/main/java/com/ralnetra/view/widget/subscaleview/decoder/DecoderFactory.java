package com.ralnetra.view.widget.subscaleview.decoder;

import java.lang.reflect.InvocationTargetException;

/**
 * Creates decoder instances.
 *
 * @param <T> The type of decoder to return.
 */
public interface DecoderFactory<T> {

    /**
     * Reflective construction failures reach the caller as checked exceptions rather than being
     * wrapped.
     */
    T make() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

}
