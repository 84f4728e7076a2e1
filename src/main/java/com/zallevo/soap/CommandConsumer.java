package com.zallevo.soap;

import com.zallevo.soap.command.Command;
import com.zallevo.soap.utils.SoapLogger;

import java.util.concurrent.BlockingQueue;

/**
 * Manages the command queue service
 *
 * @see CommandProducer
 */
class CommandConsumer implements Runnable{

    private BlockingQueue<Command<?>> mCommandQueue;
    private RequestInvoker mInvoker;
    private Command<?> mExecutedCommand;

    CommandConsumer(BlockingQueue<Command<?>> commandQueue, RequestInvoker invoker) {
        mCommandQueue = commandQueue;
        mInvoker = invoker;
    }

    /**
     * Stored before execute() so that setCommandIgnoreFlag can reach the running command. It stays
     * set after the command finishes, until the next command or clearCommandReferences.
     */
    private void executeCommand(Command<?> command) {
        mExecutedCommand = command;
        command.execute(mInvoker);
    }

    /**
     * clears the reference to the {@link #mExecutedCommand}.
     */
    public void clearCommandReferences() {
        mExecutedCommand = null;
    }

    public int getQueueSize() {
        return mCommandQueue.size();
    }

    @Override
    public void run() {
        // The loop never exits. An interrupt is logged and the loop goes on taking commands, so
        // interrupting does not stop this thread.
        while (true) {
            try {
                executeCommand(mCommandQueue.take());
            } catch (InterruptedException e) {
                SoapLogger.log(getClass(), "run() failure: ", e);
            }
        }
    }

    /**
     * Marks the currently executed command so that its response is ignored when the command ends.
     */
    public void setCommandIgnoreFlag() {
        // Null before the first command and after clearCommandReferences.
        if(mExecutedCommand != null) {
            mExecutedCommand.setIgnoreResponse(true);
        }
    }
}
