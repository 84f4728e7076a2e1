/*
 * Builds SOAP request objects for login, logout and recording bookings and hands each one to the
 * shared SoapService singleton, whose queue can also be cleared or checked for emptiness. Each
 * dispatch method fills its request from the caller's arguments plus the signed-in user's data in
 * EPGData. It wraps the request in a command with the caller's response handler, queues it, and
 * returns the command so the caller keeps a reference. Only the single-device record method can
 * return null. Logout and both recording methods read EPGData's auth user data, so they expect a
 * signed-in user.
 */
package com.garvotro.epg.utils;

import com.garvotro.epg.data.DeviceInfo;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.remote.soap.request.LoginCommand;
import com.garvotro.epg.data.source.remote.soap.request.LogoutCommand;
import com.garvotro.epg.data.source.remote.soap.request.RecordCommand;
import com.garvotro.epg.model.auth.ArrayOfString;
import com.garvotro.epg.model.auth.AuthenticateUser;
import com.garvotro.epg.model.auth.AuthenticateUserResponse;
import com.garvotro.epg.model.auth.Credentials;
import com.garvotro.epg.model.auth.LogoutUser;
import com.garvotro.epg.model.auth.LogoutUserResponse;
import com.garvotro.epg.model.epg.AccountDetailsResponse;
import com.garvotro.epg.model.rbs.BookAction;
import com.garvotro.epg.model.rbs.BookActionResponse;
import com.zallevo.soap.ResponseHandler;
import com.zallevo.soap.SoapService;
import com.zallevo.soap.command.Command;

import java.util.Iterator;
import java.util.List;

public final class  CommandHelper {

    private static final String TAG = CommandHelper.class.getName();

    public static final int NUM_REQUESTS = 20;

    private CommandHelper() {
    }

    /**
     * Clear Pending network Command
     */
    public static void clearCommands() {
        SoapService service = SoapService.getInstance();
        service.clearAllRequests();
    }

    /**
     * Every dispatch method funnels through here, so all commands share the one SoapService queue
     * that clearCommands and isEmptyCommandQueue act on.
     */
    public static void dispatchCommand(Command<?> cmd) {
        SoapService service = SoapService.getInstance();
        service.newRequest(cmd);
    }

    /**
     * Requests the "mail" attribute alongside authentication; the credentials are passed through
     * as given.
     */
    public static LoginCommand dispatchLoginCommand(Credentials credentials,
                                                    ResponseHandler<AuthenticateUserResponse> handler) {

        AuthenticateUser authenticateUser = new AuthenticateUser();
        authenticateUser.setCredentials(credentials);

        ArrayOfString attrs = new ArrayOfString();
        attrs.getAttrName().add("mail");
        authenticateUser.setAttrNames(attrs);

        LoginCommand cmd = new LoginCommand(handler, authenticateUser);

        dispatchCommand(cmd);

        return cmd;
    }

    /**
     * Takes both the user name and the SSO token from the current auth user data, so that data
     * must still be set when this is called.
     */
    public static LogoutCommand dispatchLogoutCommand(ResponseHandler<LogoutUserResponse> handler) {

        String userId = EPGData.getInstance().getAuthUserData().getUsername();
        String sSOToken = EPGData.getInstance().getAuthUserData().getAuthenticateUserResult().getSSOToken();

        LogoutUser req = new LogoutUser();

        req.setUsername(userId);
        req.setSSOToken(sSOToken);

        LogoutCommand cmd = new LogoutCommand(handler, req);

        dispatchCommand(cmd);

        return cmd;
    }

    /*
     * Books the action only if the device id belongs to one of the known devices; returns null otherwise.
     */
    public static RecordCommand dispatchRecordCommand(long eventId,
                                                      String deviceId,
                                                      String drmRecordType,
                                                      String bookingAction,
                                                      boolean useRemoteRecservice,
                                                      int bouquetId, int subBouquetId,
                                                      ResponseHandler<BookActionResponse> handler) {
        // Stays null unless the device check below passes, and that null is what the caller
        // receives for an unknown device.
        RecordCommand cmd = null;
        // Converted before use so that "RECORD" reaches the request as a null action (see
        // rephraseAction).
        bookingAction = rephraseAction(bookingAction);
         EPGData data = EPGData.getInstance();

        BookAction action = new BookAction();

        action.setAccountNumber(data.getAuthUserData().getAccountId());
        action.setBouquetId(bouquetId);
        action.setSubBouquetId(subBouquetId);
        action.setUserId(data.getAuthUserData().getUsername());

        BookAction.BookingRequests bookingRequests = new BookAction.BookingRequests();
        List<BookAction.BookingRequest> bookingRequest = bookingRequests.getBookingRequest();

        action.setBookingRequests(bookingRequests);
        action.setSource(drmRecordType);


        // Linear scan of EPGData's known devices, comparing each device id with equals and
        // stopping at the first match. With an empty device list the loop never runs, so no
        // command is built or queued.
        List<DeviceInfo> deviceInfos = data.getDevices();
        boolean matched = false;
        for (int i = 0; i < deviceInfos.size(); i++) {
            if (deviceInfos.get(i).getServiceInstance().getDeviceId().equals(deviceId)) {
                matched = true;
                break;
            }
        }
        if (matched) {
            // Exactly one booking entry is sent, for the device that was just checked.
            bookingRequest.add(new BookAction.BookingRequest(eventId, deviceId, bookingAction, useRemoteRecservice));
            cmd = new RecordCommand(handler, action);
            dispatchCommand(cmd);
        }
        return cmd;
    }

    /**
     * Unlike the single-device overload, this one never checks the ids against EPGData's devices,
     * and it always queues and returns a command.
     */
    public static RecordCommand dispatchRecordCommand(long eventId, List<AccountDetailsResponse.ServiceInstance> deviceIds,
                                                      String drmRecordType, String bookingAction,
                                                      boolean useRemoteRecservice,
                                                      int bouquetId, int subBouquetId,
                                                      ResponseHandler<BookActionResponse> handler) {

        bookingAction = rephraseAction(bookingAction);
        EPGData data = EPGData.getInstance();

        BookAction action = new BookAction();

        action.setAccountNumber(data.getAuthUserData().getAccountId());
        action.setBouquetId(bouquetId);
        action.setSubBouquetId(subBouquetId);
        action.setUserId(data.getAuthUserData().getUsername());

        BookAction.BookingRequests bookingRequests = new BookAction.BookingRequests();
        List<BookAction.BookingRequest> bookingRequest = bookingRequests.getBookingRequest();

        action.setBookingRequests(bookingRequests);
        action.setSource(drmRecordType);

        // Adds one booking entry per service instance, all sharing the same event id, action and
        // remote flag; three instances give three entries in one BookAction.
        if (deviceIds != null && !deviceIds.isEmpty()) {
            for (Iterator<AccountDetailsResponse.ServiceInstance> iterator = deviceIds.iterator(); iterator.hasNext(); ) {
                AccountDetailsResponse.ServiceInstance serviceInstance = iterator.next();
                bookingRequest.add(new BookAction.BookingRequest(eventId, serviceInstance.getDeviceId(), bookingAction, useRemoteRecservice));
            }
        } else {
            // A null or empty list books on EPGData's default device instead, so a default device
            // must exist in that case.
            DeviceInfo defaultDevice = data.getDefaultDevice();
            bookingRequest.add(new BookAction.BookingRequest(eventId, defaultDevice.getServiceInstance().getDeviceId(), bookingAction, useRemoteRecservice));
        }

        RecordCommand cmd = new RecordCommand(handler, action);

        dispatchCommand(cmd);

        return cmd;
    }

    /**
     * True when SoapService reports that no requests are queued.
     */
    public static boolean isEmptyCommandQueue(){
      SoapService service = SoapService.getInstance();
      return service.isEmptyQueue();
    }

    /**
     *
     * @param action - Incoming action
     * @return null for the RECORD action, otherwise the incoming action
     */
    private static String rephraseAction(String action) {
        // Writing the comparison as "RECORD".equals(action) keeps a null action from throwing; a
        // null action comes back unchanged. Matching is case-sensitive, so "record" is passed
        // through as is.
        String changedAction = action; // return same if not handled
        String constant = "RECORD";
        if (constant.equals(action)) {
            // RECORD is sent as a null action
            changedAction = null;
        }
        return changedAction;
    }

}
