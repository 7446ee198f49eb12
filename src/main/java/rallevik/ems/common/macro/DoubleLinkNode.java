/*
 * A node for a doubly linked list with public data, prev and next fields.
 */
package rallevik.ems.common.macro;

/**
 * 双链表结点
 */
public class DoubleLinkNode<E> {
    /**
     * 结点数据.
     */
    public E data;

    /**
     * 前驱结点.
     */
    public DoubleLinkNode<E> prev;

    /**
     * 后继结点.
     */
    public DoubleLinkNode<E> next;

    /**
     * Sets only this node's own links; the caller must also point the neighbours' next and prev at
     * it.
     */
    public DoubleLinkNode(E data, DoubleLinkNode<E> prev, DoubleLinkNode<E> next) {
        this.data = data;
        this.prev = prev;
        this.next = next;
    }

    public DoubleLinkNode(E data) {
        this(data, null, null);
    }
}
