package com.bralatix.model;

/**
 * 空的占位对象
 */
public final class Placeholder {
}
