package rallevik.ems.common.macro;

/**
 * 双链表
 */
public class DoubleLinkedList<E> {
    /**
     * 双链头指针.
     */
    protected DoubleLinkNode<E> head;

    /**
     * 链表长度变量.
     */
    protected int size;

    /**
     * <p>
     * Creates a new DoubleLinkedList object
     * </p>
     */
    public DoubleLinkedList() {
        // head is a sentinel with no data: the first element is head.next, the last node's next is
        // null, and head.prev stays null.
        head = new DoubleLinkNode<E>(null, null, null);

        size = 0;
    }

    /**
     * 
     * 方法功能描述: 在第index个位置插入元素element.
     * 
     * @param index
     *            位置信息.
     * @param element
     *            元素信息.
     * 
     * @return true, 插入成功; false otherwise.
     */
    public boolean add(int index, E element) {
        // 对于index < 0, element == null的情况,执行直接返回false操作.
        if ((index < 0) || (element == null)) {
            return false;
        }

        // Position 0 is treated as 1, the first element, so the new node never goes before the sentinel.
        if (index == 0) {
            index = 1;
        }

        // 如果index > size,则认为在链的末尾添加结点.
        if (index > size) {
            // Any index beyond size appends.
            add(element);
        } else {
            // add and remove count from 1: walking index steps from head reaches the index-th
            // element, and the new node goes in front of it.
            DoubleLinkNode<E> p = head; // p指向第0个结点.
            int i = 0;

            // 此处用两个条件p= null和i <index的好处在于,假如index=0,
            // 那么只须增加一次对p操作即可.
            while ((p != null) && (i < index)) {
                p = p.next;
                i++;
            }

            if (p != null) {
                // q为新插入的结点.
                DoubleLinkNode<E> q = new DoubleLinkNode<E>(element);

                // Link q to both neighbours before they point at it; p.prev must be read here,
                // before it is replaced below.
                q.prev = p.prev;

                q.next = p;

                p.prev.next = q;

                p.prev = q;

                // 更新链长度.
                size++;
            }
        }

        // Also returns true when the walk ended on null and nothing was inserted.
        return true;
    }

    /**
     * 
     * 方法功能描述: 在链表末尾增加元素element.
     * 
     * @param element
     *            元素信息.
     * 
     * @return true, 插入成功; false otherwise.
     */
    public boolean add(E element) {
        if (element == null) {
            return false;
        }

        // 此处应注意,此行代码与add(int index, E element)源代码不同.
        // 多了:p.next != null; 目的就是使p指向链表的末尾.
        DoubleLinkNode<E> p = head;

        // No tail pointer is kept, so appending walks the whole list.
        while (p.next != null) {
            p = p.next;
        }

        // q为新插入的结点
        DoubleLinkNode<E> q = new DoubleLinkNode<E>(element);

        p.next = q;

        q.prev = p;

        // 更新链表长度
        size++;

        return true;
    }

    /**
     * 
     * 方法功能描述: 删除链表元素,并返回第index个位置上的元素.
     * 
     * @param index
     *            元素位置信息.
     * 
     * @return 被删除的元素.
     */
    public E remove(int index) {
        E old = null;

        if (index < 0) {
            return old;
        }

        // 索引为0的结点为数据元素,因此index=0的情况默认为index=1的结点删除操作一样
        if (index == 0) {
            // Position 0 is treated as 1, the first element, so the sentinel is never unlinked; an
            // index beyond size returns null.
            index = 1;
        }

        DoubleLinkNode<E> p = head;

        int i = 0;

        // 使p指向第index个结点
        while ((p != null) && (i < index)) {
            p = p.next;
            i++;
        }

        // 如果p!=null,则删除p
        if (p != null) {
            old = p.data;

            p.prev.next = p.next;

            // The last node has no successor to relink.
            if (p.next != null) {
                p.next.prev = p.prev;
            }

            // 更新链表长度
            size--;
        }

        return old;
    }

    /**
     * 
     * 方法功能描述: 判断链表是否为空.
     * 
     * 
     * @return 真 链表为空; 假otherwise.
     */
    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * 
     * 方法功能描述: 链表的长度.
     * 
     * 
     * @return 长度信息.
     */
    public int length() {
        return size;
    }

    /**
     * 
     * 方法功能描述: 检查是否越界.
     * 
     * @param index
     *            结点位置,如果其越界,将抛出IndexOutOfBoundsException异常.
     */
    public void validateIndex(int index) {
        if ((index < 0) || (index >= size)) {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * 
     * 方法功能描述: 取得第index个位置的数据元素值.
     * 
     * @param index
     *            位置信息.
     * 
     * @return 第index个位置的数据元素.
     */
    public E get(int index) {
        return getNode(index).data;
    }

    /**
     * 
     * 方法功能描述: 返回第index个结点.
     * 
     * @param index
     *            结点的位置信息.
     * 
     * @return 第index个结点.
     */
    private DoubleLinkNode<E> getNode(int index) {
        DoubleLinkNode<E> cur;

        int i = 0;

        // get counts from 0, unlike add and remove; an index outside 0..size-1 throws
        // IndexOutOfBoundsException.
        validateIndex(index);

        // 前半部分从头向后查找,后半部分从尾向前查找
        if (index <= (size / 2)) {
            // 第一个结点为数据元素,因此index=0的情况,实际上指下一个结点
            cur = head.next;

            // The front half steps forward from the first element, e.g. size 5 and index 2 take
            // two steps.
            for (i = 0; i < index; i++) {
                cur = cur.next;
            }

            return cur;
        } else {
            // 头结点不指向尾结点,因此先找到最后一个结点
            cur = head;
            while (cur.next != null) {
                cur = cur.next;
            }

            // Steps back from the last node, e.g. size 5 gives 0 steps for index 4 and one for
            // index 3.
            int newIndex = size - index - 1;

            for (i = 0; i < newIndex; i++) {
                cur = cur.prev;
            }

            return cur;
        }
    }

    /**
     * 
     * 方法功能描述: 返回链表的第一个元素.
     * 
     * 
     * @return 第一个元素值.
     * 
     */
    public E getFirst() {
        return getNode(0).data;
    }

    /**
     * 
     * 方法功能描述: 返回链表的最后一个元素.
     * 
     * 
     * @return 最后一个元素值.
     */
    public E getLast() {
        return getNode(size - 1).data;
    }

    /**
     * 
     * 方法功能描述: 删除链表的第一个元素.
     */
    public void deleteFirst() {
        this.remove(0);
    }

    /**
     * 
     * 方法功能描述: 删除链表的最后一个元素.
     */
    public void deleteLast() {
        // remove的位置从1开始计数
        this.remove(this.size);
    }

    /**
     * 
     * 方法功能描述: 清空链表.
     * 
     */
    public void clear() {
        // Detaching head.next drops every node at once.
        head.next = null;
        size = 0;
    }

    /*
     * 
     * 方法功能描述: 返回链表数据信息.
     * 
     * 
     * @return 链表数据信息.
     */
    public String toString() {
        // An empty list prints "()".
        String str = "(";

        for (DoubleLinkNode<E> p = head.next; p != null; p = p.next) {
            // data is never null because add rejects null elements.
            str = str + p.data.toString();

            if (p.next != null) {
                str = str + ", ";
            }
        }

        return str + ")";
    }

    public static void main(String[] args) {
    }
}
