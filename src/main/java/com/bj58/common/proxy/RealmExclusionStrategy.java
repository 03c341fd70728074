/*
 * Gson exclusion rule that skips every field declared directly on RealmObject, so parsing a model
 * that extends it fills only the model's own fields; no class is ever skipped as a whole.
 */
package com.bj58.common.proxy;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import io.realm.RealmObject;

class RealmExclusionStrategy implements ExclusionStrategy {

    final BaseProxy proxy;

    RealmExclusionStrategy(BaseProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        // true, 表示不需要解析这个field 对应的对象, 就是不需要给这个field赋值.
        return field.getDeclaringClass().equals(RealmObject.class);
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

}
