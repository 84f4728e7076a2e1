/*
 * Feeds commands into the BlockingQueue shared with CommandConsumer, whose run loop takes and
 * executes them. clearQueue drops commands that have not yet been taken.
 */
package com.zallevo.soap;

import com.zallevo.soap.command.Command;

import java.util.concurrent.BlockingQueue;

/**
 * Manages the command queue service
 *
 * @see CommandConsumer
 */
class CommandProducer {

    private BlockingQueue<Command<?>> mCommandQueue;

    CommandProducer(BlockingQueue<Command<?>> commandQueue) {
        mCommandQueue = commandQueue;
    }

    void clearQueue() {
        mCommandQueue.clear();
    }

    void queueCommand(Command<?> command) {
        mCommandQueue.add(command);
    }
}
