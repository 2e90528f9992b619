/*
 * Runtime annotation for fields only; its single member, column, defaults to an empty string and
 * stays readable through reflection.
 */
package com.belnevia.sdk.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主键字段；未标注时使用名为id或_id的字段。int/long类型的主键为0时由数据库自增生成。
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
    String column() default "";
}
