/*
 * Unbounded queue built from linked power-of-two arrays, each with one extra last slot that holds
 * a link to the next array. offer writes into producerBuffer until it finds no free slot. It then
 * allocates an array of equal length, puts the element there and leaves jumpSentinel in the old
 * slot. poll reads consumerBuffer at the same masked offset and follows the link when it meets the
 * sentinel, so the two sides share only the indices and the slots.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import queues.BasicQueue;

public final class UnboundedSpscQueue<T> implements BasicQueue<T>
{

    public static final Object jumpSentinel = new Object();
    public final AtomicLong consumerIndex;
    public AtomicReferenceArray<Object> consumerBuffer;
    public final int consumerMask;
    public int lookAheadStep;
    public static final int maxLookAheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    public final AtomicLong producerIndex = new AtomicLong();
    public AtomicReferenceArray<Object> producerBuffer;
    public long producerLimit;
    public final int producerMask;

    public UnboundedSpscQueue(int capacity)
    {
        consumerIndex = new AtomicLong();
        // Capacity is at least 8 and rounded up to a power of two: 10 becomes 16, giving mask 15,
        // lookAheadStep min(4, 4096) = 4 and a 17-slot array whose last slot is the link.
        capacity = 1 << 32 - Integer.numberOfLeadingZeros(Math.max(8, capacity) - 1);
        AtomicReferenceArray buffer = new AtomicReferenceArray(capacity + 1);
        producerBuffer = buffer;
        producerMask = capacity - 1;
        lookAheadStep = Math.min(capacity / 4, maxLookAheadStep);
        consumerBuffer = buffer;
        consumerMask = producerMask;
        // Offers below this index write without testing any slot; with mask 15 it starts at 14.
        producerLimit = consumerMask - 1;
        producerIndex.lazySet(0L);
    }

    @Override
    public final boolean offer(T element)
    {
        if (element == null)
        {
            throw new NullPointerException("Null is not a valid element");
        }
        AtomicReferenceArray buffer = producerBuffer;
        AtomicLong index = producerIndex;
        long current = index.get();
        int offset = producerMask & (int)current;
        if (current < producerLimit)
        {
            buffer.lazySet(offset, element);
            index.lazySet(current + 1L);
        } else
        {
            // Past the limit, a free slot lookAheadStep ahead lets the limit move to just before
            // that slot, so the next offers skip the test again.
            long lookAhead = (long)lookAheadStep + current;
            if (buffer.get(producerMask & (int)lookAhead) == null)
            {
                producerLimit = lookAhead - 1L;
                buffer.lazySet(offset, element);
                index.lazySet(current + 1L);
            } else
            {
                // Otherwise a free next slot is enough to write this one element without moving
                // the limit.
                long next = current + 1L;
                if (buffer.get(producerMask & (int)next) == null)
                {
                    buffer.lazySet(offset, element);
                    index.lazySet(next);
                } else
                {
                    // Buffer is full: link a new buffer of the same size and leave a jump marker
                    AtomicReferenceArray newBuffer = new AtomicReferenceArray(buffer.length());
                    producerBuffer = newBuffer;
                    producerLimit = ((long)producerMask + current) - 1L;
                    newBuffer.lazySet(offset, element);
                    // The link is stored before the sentinel with ordered lazySet writes, so poll,
                    // which reads the link only after seeing the sentinel, finds the new array in
                    // place.
                    buffer.lazySet(buffer.length() - 1, newBuffer);
                    buffer.lazySet(offset, jumpSentinel);
                    index.lazySet(next);
                    return true;
                }
            }
        }
        return true;
    }

    @Override
    public final T poll()
    {
        AtomicReferenceArray buffer = consumerBuffer;
        AtomicLong index = consumerIndex;
        long current = index.get();
        int mask = consumerMask;
        int offset = (int)current & mask;
        Object element = buffer.get(offset);
        boolean isJump;
        if (element == jumpSentinel)
        {
            isJump = true;
        } else
        {
            isJump = false;
        }
        if (element != null && !isJump)
        {
            buffer.lazySet(offset, null);
            index.lazySet(current + 1L);
            return (T) element;
        }
        if (isJump)
        {
            // mask + 1 is the array length minus one, the same link slot offer fills; it is nulled
            // once the consumer has moved on.
            int linkOffset = mask + 1;
            AtomicReferenceArray nextBuffer = (AtomicReferenceArray) buffer.get(linkOffset);
            buffer.lazySet(linkOffset, null);
            consumerBuffer = nextBuffer;
            // The element is at the same offset in the new array because offer stored it there
            // under the same mask.
            Object nextElement = nextBuffer.get(offset);
            if (nextElement != null)
            {
                nextBuffer.lazySet(offset, null);
                index.lazySet(current + 1L);
            }
            return (T) nextElement;
        }
        return null;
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

}
