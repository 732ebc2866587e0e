/*
 * Captures a generic type at runtime from the type argument of an anonymous subclass, where it
 * survives erasure.
 */
package com.example.mvplibrary.utils.gson_util.gsonBuilderUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 以匿名子类 new TypeToken&lt;List&lt;X&gt;&gt;(){} 取得泛型类型
 */
public class TypeToken<T> {
    private final Type type;

    protected TypeToken() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
