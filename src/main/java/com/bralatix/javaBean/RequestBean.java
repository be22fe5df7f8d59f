/*
 * Empty base type that request classes such as SnRequest extend.
 */
package com.bralatix.javaBean;

public class RequestBean {
}
