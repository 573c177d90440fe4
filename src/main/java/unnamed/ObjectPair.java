/*
 * Mutable pair of objects; BaseLinearLayout sends events as this view plus a value.
 */
package unnamed;

/**
 * 提供两对象的连接数据包
 */
public final class ObjectPair {
    public Object first;
    public Object second;

    public ObjectPair(final Object first, final Object second) {
        this.first = first;
        this.second = second;
    }
}
