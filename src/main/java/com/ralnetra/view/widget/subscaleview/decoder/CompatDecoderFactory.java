package com.ralnetra.view.widget.subscaleview.decoder;

import java.lang.reflect.InvocationTargetException;

/**
 * Makes a new decoder of the given class through its no-argument constructor each time.
 */
public class CompatDecoderFactory<T> implements DecoderFactory<T> {

    private final Class<? extends T> clazz;

    public CompatDecoderFactory(Class<? extends T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T make() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return clazz.getDeclaredConstructor().newInstance();
    }
}
