package com.zallevo.soap;

import com.zallevo.soap.command.Command;

/**
 * The handler implemented by the user to get information regarding the command's operating state
 *
 * @param <T> request response model type
 */
public interface ResponseHandler<T> {

    /**
     * Notify user of a failure to execute outgoing command
     *
     * @param error   failure exception
     * @param command the command that failed
     */
    void onFailure(Throwable error, Command<?> command);

    /**
     * Notify the user that the command was successfully executed
     *
     * @param response request response
     * @param command  the command that started the requests
     */
    void onSuccess(T response, Command<?> command);
}
