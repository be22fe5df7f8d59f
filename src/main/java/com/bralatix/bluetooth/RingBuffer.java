/*
 * Fixed FIFO of 100 slots: offer refuses new items when full and poll returns null when empty, so
 * callers decide whether to drop or wait. It has no locking of its own; BleManager synchronizes on
 * the owning Subscriber.
 */
package com.bralatix.bluetooth;

import java.io.Serializable;

/**
 * 固定容量的循环队列
 *
 * @param <T> 元素类型
 */
public final class RingBuffer<T> implements Serializable {
    private static final long serialVersionUID = -873109114121357176L;
    private T[] items;
    private int head, tail, count;

    // 构造方法 创建容量为100的循环队列
    @SuppressWarnings("unchecked")
    public RingBuffer() {
        super();
        head = 0;
        tail = 0;
        count = 0;
        items = (T[]) new Object[100];
    }

    public final boolean offer(T object) //存储消息方法
    {
        boolean bo = false;
        if (isFull()) { //如果无可用空间直接返回false
            bo = false;
        } else {
            // The write slot follows from head and count: head 98 with 5 items stores at (98+5) %
            // 100 = 3.
            tail = ((head + count) % items.length); //最后一位存储位
            items[tail] = object;
            count++;
            bo = true;
        }
        return bo;
    }

    public final T poll() //获取最早的消息方法
    {
        T toReturn = null;
        if (!isEmpty()) { //如果消息池并不为空
            toReturn = items[head]; //取出第 head 位缓存消息进行返回
            items[head] = null; //并且抹去其中的信息
            head = ((head + 1) % items.length); //然后顺位往下 head
            count--;
        }
        return toReturn; //如果消息列表为空就返回 null
    }

    public final boolean isEmpty() {
        return (count == 0);
    }

    public final boolean isFull() {
        return count == items.length;
    }
}
