/*
 * Maps keys to values by object identity, comparing keys with == rather than equals, in a fixed
 * array of buckets that each hold a singly linked chain. A key's bucket is its
 * System.identityHashCode masked with tableSize - 1, and get and put walk the same chain. New keys
 * are pushed onto the head of their chain, and existing keys get their value overwritten in place.
 */
package com.garrafen.fastjson.util;

public class IdentityHashMap<K, V> {
	public final static int DEFAULT_TABLE_SIZE = 1024;
	
	private final Entry<K, V>[] buckets;
	private final int indexMask;

	public IdentityHashMap(){
		this(DEFAULT_TABLE_SIZE);
	}
	
    @SuppressWarnings("unchecked")
	public IdentityHashMap(int tableSize){
		// The mask stands in for a modulo only when tableSize is a power of two: with 1024 the
		// mask is 1023, so a hash of 5000 lands in bucket 904.
		this.indexMask = tableSize - 1;
		this.buckets = new Entry[tableSize];
	}
	
    public final V get(K key){
        int hash = System.identityHashCode(key);
        int index = (hash & indexMask);

        for (Entry<K, V> entry = buckets[index]; entry != null; entry = entry.next) {
            if (key == entry.key) {
                return entry.value;
            }
        }

        return null;
    }
    
    /**
     * Returns true when the key was already present and its value was replaced, and false when a
     * new entry was added.
     */
    public boolean put(K key, V value){
        final int identityHashCode = System.identityHashCode(key);
        final int bucket = identityHashCode & indexMask;
        
        for (Entry<K, V> entry = buckets[bucket]; entry != null; entry = entry.next) {
            if (key == entry.key) {
            	entry.value = value;
                return true;
            }
        }

        Entry<K, V> entry = new Entry<K, V>(key, value, identityHashCode, buckets[bucket]);
        buckets[bucket] = entry;
        return false;
    }
    
    /**
     * Walks every bucket and chain, so the cost grows with both the table size and the entry
     * count.
     */
    public int size(){
    	int count = 0;
    	for (int i = 0; i < this.buckets.length; ++i) {
            for (Entry<K, V> entry = buckets[i]; entry != null; entry = entry.next) {
                count++;
            }
        }
    	return count;
    }

    protected static final class Entry<K, V> {
        public final K key;
        public       V value;
        public final Entry<K, V> next;
        public final int hashCode;

        public Entry(K key, V value, int hashCode, Entry<K, V> next) {
            super();
            this.key = key;
            this.value = value;
            this.next = next;
            this.hashCode = hashCode;
        }
    }
}
