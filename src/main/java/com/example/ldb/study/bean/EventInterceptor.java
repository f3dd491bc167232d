/*
 * Package-private contract with one boolean-returning method, visible only within this package.
 */
package com.example.ldb.study.bean;

/**
 * 事件拦截
 */
interface EventInterceptor {

    boolean event();
}
