/*
 * Maps a row and column pair to one value by wrapping both in an inner Key that serves as the key
 * of a single HashMap. Because get and put each build a fresh Key, lookups depend on Key's equals
 * and hashCode. Null rows and columns are allowed and match each other.
 */
package com.garvotro.epg.utils;

import java.util.HashMap;

/**
 * 双键HashMap（行、列）
 */
public class HashTableMap<R, C, V> {
    private final HashMap<Key, V> mMap;

    public HashTableMap() {
        mMap = new HashMap<Key, V>();
    }

    /**
     * The product of rows and columns is only a capacity hint; a negative product makes the
     * HashMap constructor throw.
     */
    public HashTableMap(int rows, int columns) {
        mMap = new HashMap<Key, V>(rows * columns);
    }

    public V get(R row, C column) {
        return mMap.get(new Key(row, column));
    }

    public void put(R row, C column, V value) {
        mMap.put(new Key(row, column), value);
    }

    public class Key {
        private final R mRow;
        private final C mColumn;

        public Key(R row, C column) {
            mRow = row;
            mColumn = column;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            Key other = (Key) obj;
            // Each Key belongs to one HashTableMap instance, so a key from another map is never
            // equal, even with the same row and column.
            if (!getOuterType().equals(other.getOuterType()))
                return false;
            if (mColumn == null) {
                if (other.mColumn != null) {
                    return false;
                }
            } else if (!mColumn.equals(other.mColumn)) {
                return false;
            }
            if (mRow == null) {
                if (other.mRow != null) {
                    return false;
                }
            } else if (!mRow.equals(other.mRow)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Hashing the owning map keeps hashCode consistent with equals, which also compares
            // owners.
            result = prime * result + getOuterType().hashCode();
            result = prime * result + ((mColumn == null) ? 0 : mColumn.hashCode());
            result = prime * result + ((mRow == null) ? 0 : mRow.hashCode());
            return result;
        }

        private HashTableMap getOuterType() {
            return HashTableMap.this;
        }
    }
}
