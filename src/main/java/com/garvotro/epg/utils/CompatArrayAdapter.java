package com.garvotro.epg.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A CompatArrayAdapter is an ArrayAdapter that can maintain a HashMap that maps index keys to items.
 * Items that implement Indexable are indexed by the key returned from getIndexKey().
 * The getItemByKey method can be used to get items by this index key.
 * items can be removed by index using the removeByKey method.
 * The index is maintained by overriding all versions of the add, insert and remove methods.
 */
public abstract class CompatArrayAdapter<T> extends ArrayAdapter<T> {

   private Map<Object, T> mIndexMap;
   private boolean mIndexed;

   /**
    * Implemented by items that should be indexed by a CompatArrayAdapter.
    */
   public interface Indexable {
      /**
       * @return The key under which this item is indexed.
       */
      Object getIndexKey();
   }

   /**
    * Create a CompatArrayAdapter with the Indexing Option provided.
    * @param context Maps to ArrayAdapter duplicate constructor parameter.
    * @param resource The resource ID passed to the ArrayAdapter constructor.
    * @param indexed true to maintain an index of the items for lookups with getItemByKey.
    */
   public CompatArrayAdapter(Context context, int resource, boolean indexed) {
      super(context, resource);
      setIndexedMode(indexed);
   }

   public CompatArrayAdapter(Context context, int resource) {
      super(context, resource);
      setIndexedMode(false);
   }

   /**
    * Calling this with false sets the index to null. Calling with true constructs a new HashMap
    * to hold the index.
    * @param newVal pass true to create an index mapping, false to drop the internal index map.
    */
   private void setIndexedMode(boolean newVal) {
      mIndexed = newVal;
      if (newVal) {
         mIndexMap = new HashMap<>();
      } else {
         mIndexMap = null;
      }
   }

   /**
    * Adds the item and indexes it.
    * @param item The item to add.
    */
   @Override
   public void add(T item) {
      super.add(item);
      final ArrayList<T> listTemp = new ArrayList<T>();
      listTemp.add(item);
      itemsChanged(listTemp, null);
   }

   @Override
   @TargetApi(Build.VERSION_CODES.HONEYCOMB)
   public void addAll(Collection<? extends T> items) {
      super.addAll(items);
      itemsChanged(items, null);
   }

   @Override
   @TargetApi(Build.VERSION_CODES.HONEYCOMB)
   public void addAll(T... items) {
      super.addAll(items);
      itemsChanged(Arrays.asList(items), null);
   }

   public void addAllCompat(@SuppressWarnings("unchecked") T... items) {
      addAllCompat(Arrays.asList(items));
   }

   public void addAllCompat(Collection<? extends T> items) {
      for (T item: items) {
         super.add(item);
      }
      itemsChanged(items, null);
   }

   // Also clears the mIndexMap.
   @Override
   public void clear() {
      super.clear();
      if (mIndexed) {
         mIndexMap.clear();
      }
   }

   public T getItemByKey(Object key) {
      if (mIndexed) {
         return mIndexMap.get(key);
      } else {
         return null;
      }
   }

   @Override
   public void insert(T item, int index) {
      super.insert(item, index);
      final ArrayList<T> listTemp = new ArrayList<T>();
      listTemp.add(item);
      itemsChanged(listTemp, null);
   }

   public synchronized void itemsChanged(Collection<? extends T> added, Collection<? extends T> removed) {
      if (mIndexed) {
         if (added != null) {
            for (T temp:  added) {
               if (temp instanceof Indexable) {
                  final Indexable item = (Indexable) temp;
                  mIndexMap.put(item.getIndexKey(), temp);
               }
            }
         }
         if (removed != null) {
            for (T temp: removed) {
               if (temp instanceof Indexable) {
                  final Indexable item = (Indexable) temp;
                  mIndexMap.remove(item.getIndexKey());
               }
            }
         }
      }
   }

   /**
    * Hook for subclasses. Does nothing by default.
    */
   public void onItemsAdded() {}

   /**
    * Remove the given item from the value map as well as the backing list of values.
    * @param item The item to remove.
    */
   @Override
   public void remove(T item) {
      super.remove(item);
      final ArrayList<T> listTemp = new ArrayList<T>();
      listTemp.add(item);
      itemsChanged(null, listTemp);
   }

   // Only has an effect when the adapter is indexed.
   public void removeByKey(Object key) {
      if (mIndexed) {
         final T item = getItemByKey(key);
         remove(item);
      }
   }

}
