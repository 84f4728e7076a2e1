/*
 * Bounded queue on a power-of-two atomic array: offer writes an element into the slot its producer
 * index masks to, and poll takes it back and nulls the slot, so a null slot is what marks free
 * space. Both indices only grow and wrap by masking. The producer keeps cachedConsumerIndex, a
 * plain field used only in offer, so it does not have to test every slot before writing.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import queues.BasicQueue;

public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements BasicQueue<E>
{

    public static final Integer maxLookaheadStep;
    public long cachedConsumerIndex;
    public final AtomicLong consumerIndex;
    public final int lookAheadStep;
    public final int mask;
    public final AtomicLong producerIndex;

    public SpscArrayQueue(int capacity)
    {
        // Rounds capacity up to a power of two, since subtraction binds before the shift: 10 gives
        // 1 << (32 - 28) = 16 slots, mask 15 and, from the unrounded 10, a lookAheadStep of 10 / 4
        // = 2.
        super(1 << 32 - Integer.numberOfLeadingZeros(capacity - 1));
        consumerIndex = new AtomicLong();
        producerIndex = new AtomicLong();
        mask = length() - 1;
        lookAheadStep = Math.min(capacity / 4, maxLookaheadStep.intValue());
    }

    @Override
    public final boolean offer(E element)
    {
        if (element == null)
        {
            throw new NullPointerException("Null is not a valid element");
        }
        AtomicLong index = producerIndex;
        long current = index.get();
        int offset = mask & (int)current;
        // Below the cached index the slots were already seen free, so no check is made. Otherwise
        // the slot lookAheadStep ahead is tested, and only if it is taken is the own slot checked,
        // giving false when that one is taken too.
        if (current >= cachedConsumerIndex)
        {
            long lookAhead = (long)lookAheadStep + current;
            if (get((int)lookAhead & mask) == null)
            {
                cachedConsumerIndex = lookAhead;
            } else
            if (get(offset) != null)
            {
                return false;
            }
        }
        lazySet(offset, element);
        index.lazySet(current + 1L);
        return true;
    }

    @Override
    public final E poll()
    {
        AtomicLong index = consumerIndex;
        long current = index.get();
        int offset = (int)current & mask;
        E element = get(offset);
        if (element == null)
        {
            return null;
        } else
        {
            index.lazySet(current + 1L);
            lazySet(offset, null);
            return element;
        }
    }

    @Override
    public final void clear()
    {
        while (poll() != null || !isEmpty())
        {
        }
    }

    @Override
    public final boolean isEmpty()
    {
        return producerIndex.get() == consumerIndex.get();
    }

    static
    {
        maxLookaheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    }
}
