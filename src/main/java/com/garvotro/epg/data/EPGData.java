package com.garvotro.epg.data;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.data.source.local.db.ChannelDataHelper;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.model.auth.AuthenticateUserResponse;
import com.garvotro.epg.model.epg.AccountDetailsResponse.AccountDetails;
import com.garvotro.epg.model.epg.AccountDetailsResponse.ServiceInstance;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.model.epg.ChannelCategory;
import com.garvotro.epg.model.epg.FtaRegion;
import com.garvotro.epg.model.epg.Genre;
import com.garvotro.epg.model.epg.InitialiseEpgOutResponse.InitialiseEpgOut;
import com.garvotro.epg.model.epg.InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo;
import com.garvotro.epg.model.epg.State;
import com.garvotro.epg.utils.Utility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class EPGData {
    /**
     * Category id meaning the full channel list; FAVOURITES_CAT_ID means starred channels.
     */
    private static final int ALL_CHAN_CAT = 0;
    public static final long FAVOURITES_CAT_ID = -1;
    private static final String TAG = EPGData.class.getName();

    private static EPGData sInstance;
    private static final String IQ_BOX_DEVICE_TYPE = "PRR";

    /**
     * These lookup indexes are built lazily; null means they must be rebuilt from the channel
     * list.
     */
    private volatile Map<Long, Channel> mChannelsById;
    private volatile Map<String, Channel> mChannelsByTag;
    private volatile SparseArray<Channel> mChannelsByDigitalNumber;
    private InitialiseEpgOut mStaticEpgData;
    private boolean mStaticEpgDataExpired;
    private AccountDetails mAccountDetails;
    /**
     * Created eagerly so getDevicesForChannelId works before any consolidation.
     */
    private Map<Long, Set<DeviceInfo>> mDevicesByChannelId = new HashMap<Long, Set<DeviceInfo>>();
    /**
     * Stays null until clearIndex or consolidateEPGData runs, so device list getters need one of
     * those first.
     */
    private List<DeviceInfo> mDevices;
    private DeviceInfo mDefaultDevice;
    private AuthenticateUserResponse mAuthUserData;

    private EPGData() {
    }

    /**
     * Adds a category to the start of the category list.
     * 
     * @param index
     *            Not used; the category is always inserted first.
     * @param category
     *            The category to add.
     * @throws NoDataException
     *             if there is no data in the data store.
     */
    public void addCategory(int index, ChannelCategory category) throws NoDataException {
        // The index argument is ignored, and the category is inserted into the stored category
        // list itself. A null category is also reported as NoDataException.
        if (mStaticEpgData != null && mStaticEpgData.getChannelCategories() != null) {
            if (mStaticEpgData.getChannelCategories() != null && category != null) {
                mStaticEpgData.getChannelCategories().add(0, category);
            } else {
                throw new NoDataException();
            }
        } else {
            throw new NoDataException();
        }
    }

    /**
     * @param channelId
     *            The channel Id to filter through.
     * @return Returns true if there are devices that can record the given
     *         channel and a default device exists.
     */
    public boolean canRecordChannel(long channelId) {
        Set<DeviceInfo> devices = getRecordableDevicesForChannelId(channelId);
        // Recording needs a default device as well as a recordable device for the channel, even
        // when the recordable device is not the default.
        return !((devices == null || devices.size() <= 0) || mDefaultDevice == null);
    }

    /**
     * Clears the epg data, and renders an empty EPG data store.
     */
    public void clearEpgData() {
        // Clears the expired flag along with the data so an empty store is not reported as
        // expired.
        mStaticEpgDataExpired = false;
        mStaticEpgData = null;
        mAccountDetails = null;
        clearIndex();
    }

    /**
     * Clears the epg indexes.
     */
    public void clearIndex() {
        mChannelsById = null;
        mChannelsByDigitalNumber = null;
        mChannelsByTag = null;
        mDevicesByChannelId = new HashMap<>();
        mDevices = new ArrayList<DeviceInfo>();

    }

    /**
     * Method to consolidate 1 or more InitialiseEpgOut responses into one
     * static EPG list.
     * 
     * The first response with channels supplies the generic data. Channels of
     * all responses are merged by id, keeping the one with the highest digital
     * number, and sorted by digital number. Each response with a service
     * instance becomes a device, indexed by the channels it carries.
     * 
     * @param data
     *            The data to consolidate.
     */
    public void consolidateEPGData(EpgDeviceToChannelPairData data) {
        mStaticEpgDataExpired = false;
        // Clear the previous the index
        clearIndex();

        Map<Long, Channel> channels = new HashMap<Long, Channel>();
        // Channels need to be sorted by their digital id.
        Set<Channel> channelSet = new TreeSet<Channel>(new Comparator<Channel>() {
            @Override
            public int compare(Channel lhs, Channel rhs) {
                // Equal channels compare as 0, which keeps the ordering consistent with equals.
                if (lhs.equals(rhs)) {
                    return 0;
                }

                // Integer.compareTo is used instead of subtraction, so extreme numbers cannot
                // overflow the result.
                int result = Integer.valueOf(lhs.getDigitalNumber())
                        .compareTo(rhs.getDigitalNumber());

                if (result == 0) {
                    return Long.valueOf(lhs.getId()).compareTo(rhs.getId());
                } else {
                    return result;
                }
            }
        });
        InitialiseEpgOut static_epg = null;

        for (Pair<InitialiseEpgOut, ServiceInstance> pair : data) {
            // Ignore any initialise epg outs that do not have any channel data
            if (pair.first.getChannels() == null) {
                continue;
            }
            if (static_epg == null) {
                // The first response with channels supplies categories, genres, regions and
                // account info. Its channel list is replaced below with the merged, sorted list,
                // so that response object is changed in place.
                static_epg = pair.first;
            }

            for (Channel chan : pair.first.getChannels()) {
                Channel current_chan = channels.get(chan.getId());
                // When the same channel id arrives in several responses, the copy with the higher
                // digital number wins. Example: id 42 seen as 101 and then 205 keeps 205, and a
                // later 150 does not replace it.
                if (current_chan == null || current_chan.getDigitalNumber() < chan.getDigitalNumber()) {
                    channels.put(chan.getId(), chan);
                }
            }

            // Only entries with a service instance have a device.
            if (pair.second != null) {
                DeviceInfo di = new DeviceInfo(pair.second, pair.first.getAccountInfo());
                mDevices.add(di);

                // The device is indexed under every channel in its own response, even where the
                // merged channel copy came from another response.
                for (Channel channel : pair.first.getChannels()) {

                    Set<DeviceInfo> devices = mDevicesByChannelId.get(channel.getId());
                    if (devices == null) {
                        devices = new HashSet<DeviceInfo>();
                        mDevicesByChannelId.put(channel.getId(), devices);
                    }

                    devices.add(di);
                }
            }
        }

        // Reset before the search so a default from an earlier consolidation is not kept when no
        // device is flagged now.
        mDefaultDevice = null;

        // Only the first device flagged as default is taken. It is moved to the front and the
        // others keep their order. Example: [A, B, C] with B default becomes [B, A, C]. If none is
        // flagged, mDefaultDevice stays null.
        for (int index = 0; index < mDevices.size(); index++) {
            DeviceInfo device = mDevices.get(index);
            if (device.getServiceInstance().isDefaultFlag()) {
                mDefaultDevice = device;
                mDevices.remove(index);
                mDevices.add(0, device);
                break;
            }
        }

        if (static_epg != null) {
            // Channels are added only after every response is merged, so each id appears once and
            // in its final form.
            channelSet.addAll(channels.values());
            static_epg.setChannels(new ArrayList<Channel>(channelSet));
        }

        // If no response had channels, this sets the store back to null, and later getters throw
        // NoDataException.
        mStaticEpgData = static_epg;
        if (mStaticEpgData != null && mStaticEpgData.getChannels() != null) {

            ChannelDataHelper.initChannels(mStaticEpgData.getChannels());
        }

    }

    /**
     * Removes devices from the collection passed in and returns that same collection. Callers pass
     * a copy so mDevices and the index sets stay unchanged. The collection's iterator must support
     * remove.
     */
    private static <T extends Collection<DeviceInfo>> T filterToChangeChannelDevices(T devices) {
        for (Iterator<DeviceInfo> iter = devices.iterator(); iter.hasNext();) {
            DeviceInfo device = iter.next();

            if (!device.getServiceInstance().isChangeChannel()) {
                iter.remove();
            }
        }

        return devices;
    }

    /**
     * Gets the account info associated with the provided channel id. This is
     * the account info of the first device carrying the channel, or the
     * default account info if no device carries it.
     * 
     * @param channelId
     *            The channel Id.
     * @return the account info.
     * @throws NoDataException
     *             if there is no data to get.
     */
    public static AccountInfo getAccountInfoForChannel(long channelId) throws NoDataException {
        // If several devices carry the channel, the set's iteration order decides whose account
        // info is returned. With no device and no static data this throws NoDataException.
        Set<DeviceInfo> devices = getInstance().getDevicesForChannelId(channelId);

        if (devices != null && !devices.isEmpty()) {
            return devices.iterator().next().getAccountInfo();
        } else {
            return getInstance().getStaticEpgData().getAccountInfo();
        }
    }

    /**
     * @return Returns the singleton instance of the EPGData class.
     */
    public static synchronized final EPGData getInstance() {
        // Synchronized so concurrent first calls create only one instance. After resetInstance the
        // next call creates a fresh, empty store.
        if (sInstance == null) {
            initInstance();
        }
        return sInstance;
    }

    /**
     * Initializes the singleton instance of the EPGData.
     */
    public static synchronized final void initInstance() {
        sInstance = new EPGData();
    }

    /**
     * @return Returns true if there is an instance of the data store.
     */
    public static final boolean instanceExists() {
        return sInstance != null;
    }

    /**
     * Evaluates whether the given <code>ServiceInstance</code> is an IQ or a
     * set top box.
     * 
     * @param instance
     *            The device instance.
     * @return Returns true the given instance is an IQ, false otherwise.
     */
    public static boolean isIQ(ServiceInstance instance) {
        // A null device type gives false; a null instance throws.
        return IQ_BOX_DEVICE_TYPE.equals(instance.getDeviceType());
    }

    /**
     * Resets the singleton instance of the EPGData.
     */
    public static final synchronized void resetInstance() {
        sInstance = null;
    }

    /**
     * @return Returns the change channel devices.
     */
    public ArrayList<DeviceInfo> getChangeChannelDevices() {
        return filterToChangeChannelDevices(new ArrayList<DeviceInfo>(mDevices));
    }

    /**
     * @param channelId
     *            The channel id to get the change channel devices for.
     * @return Returns the set of change channel enabled devices for the given
     *         channel.
     */
    public Set<DeviceInfo> getChangeChannelDevicesForChannelId(long channelId) {
        Set<DeviceInfo> devices = getDevicesForChannelId(channelId);
        // Copy before filtering so the shared index set is left intact. A channel with no devices
        // gives an empty set, whereas getDevicesForChannelId returns null.
        return devices == null ? new HashSet<DeviceInfo>()
                : filterToChangeChannelDevices(new HashSet<DeviceInfo>(devices));
    }

    /**
     * Gets the channel for the given ID.
     * 
     * @param channelId
     *            The channel ID.
     * @return Returns the channel for the given ID.
     * @throws NoDataException
     *             There are no channels in the data store.
     */
    public Channel getChannel(long channelId) throws NoDataException {
        try {
            // An unknown id returns null. NoDataException is thrown only when there is no channel
            // list.
            return getChannelsById().get(channelId);
        } catch (Throwable e) {
            throw new NoDataException();
        }
    }

    /**
     * Gets the channel by the given number.
     * 
     * @param number
     *            The number of the channel to get.
     * @return Returns the channel for the given digital number.
     * @throws NoDataException
     *             There are no channels in the data store.
     */
    public Channel getChannelByNumber(int number) throws NoDataException {
        try {
            return getChannelsByNumber().get(number);
        } catch (Throwable e) {
            throw new NoDataException();
        }
    }

    /**
     * Gets the channel categories in the epg data store.
     * 
     * @return Returns the channel categories in the epg data store.
     * @throws NoDataException
     *             There are no channel categories in the data store.
     */
    public List<ChannelCategory> getChannelCategories() throws NoDataException {
        try {
            return mStaticEpgData.getChannelCategories();
        } catch (Throwable e) {
            throw new NoDataException();
        }
    }

    /**
     * Gets the channel category by the provided categoryId
     * 
     * @param channelCategoryId
     *            The id of the category to get.
     * @return Returns the category with the given id, or null if none exists.
     * @throws NoDataException
     *             There are no channel categories in the data store.
     */
    public ChannelCategory getChannelCategoryById(long channelCategoryId) throws NoDataException {
        try {
            for (ChannelCategory category : mStaticEpgData.getChannelCategories()) {
                if (category.getId() == channelCategoryId) {
                    return category;
                }
            }
            return null;
        } catch (Throwable e) {
            throw new NoDataException();
        }
    }

    /**
     * Gets the channel category by the provided index.
     * 
     * @param index
     *            The index of the category to get.
     * @return Returns the category at the given index.
     * @throws NoDataException
     *             The given index is out of range.
     */
    public ChannelCategory getChannelCategoryByIndex(int index) throws NoDataException {
        try {
            // An index out of range is reported as NoDataException.
            return mStaticEpgData.getChannelCategories().get(index);
        } catch (Throwable e) {
            throw new NoDataException();
        }
    }

    /**
     * Gets the channel id for the given channel tag.
     * 
     * @param tag
     *            The channel tag to retrieve the id for.
     * @return Returns the channel id for the given tag.
     * @throws NoDataException
     *             if there is no data in the data store.
     */
    public long getChannelIdByTag(String tag) throws NoDataException {
        try {
            // An unknown tag leads to a null lookup, and that failure is reported as
            // NoDataException rather than returned as null.
            return getChannelsByTag().get(tag).getId();
        } catch (Throwable e) {
            throw new NoDataException();
        }
    }

    /**
     * @param channelId
     *            The id of the channel to get the tag for.
     * @return Returns the channel tag for the given channel id.
     * @throws NoDataException
     *             Throws a no data exception when the channel does not exist.
     */
    public String getChannelTagByChannelId(long channelId) throws NoDataException {
        try {
            // An unknown id is reported as NoDataException here, unlike getChannel, which returns
            // null.
            return getChannel(channelId).getChannelTag();
        } catch (Throwable e) {
            throw new NoDataException();
        }
    }

    /**
     * Gets the channel list in the epg data store.
     * 
     * @return Returns the channel list in the epg data store.
     * @throws NoDataException
     *             There are no channels in the data store.
     */
    public List<Channel> getChannels() throws NoDataException {
        try {
            if (mStaticEpgData.getChannels() != null) {
                return mStaticEpgData.getChannels();
            }
            throw new NoDataException();
        } catch (Throwable e) {
            throw new NoDataException();
        }
    }

    /**
     * @return Returns the channels mapped by Id.
     * @throws NoDataException
     *             Throws a no data exception when the channels do not exist.
     */
    public Map<Long, Channel> getChannelsById() throws NoDataException {
        // The index is built once from the channel list at that moment and reused until clearIndex
        // sets it back to null. getChannels runs first, so with no data this throws before any map
        // is created.
        if (mChannelsById == null) {
            List<Channel> channels = getChannels();
            synchronized (this) {
                Map<Long, Channel> channelsById = new HashMap<Long, Channel>();

                for (Channel chan : channels) {
                    channelsById.put(chan.getId(), chan);
                }
                mChannelsById = channelsById;
            }
        }
        return mChannelsById;
    }

    /**
     * @return Returns the channels mapped by digital number.
     * @throws NoDataException
     *             Throws a no data exception when the channels do not exist.
     */
    public SparseArray<Channel> getChannelsByNumber() throws NoDataException {
        if (mChannelsByDigitalNumber == null) {
            List<Channel> channels = getChannels();
            synchronized (this) {
                SparseArray<Channel> channelsByDigitalNumber = new SparseArray<Channel>();

                for (Channel chan : channels) {
                    // append is fast for ascending keys, which the consolidated list provides.
                    // When two channels share a number, the later one (the higher id) overwrites
                    // the earlier one.
                    channelsByDigitalNumber.append(chan.getDigitalNumber(), chan);
                }
                mChannelsByDigitalNumber = channelsByDigitalNumber;
            }
        }
        return mChannelsByDigitalNumber;
    }

    /**
     * @return Returns the channels mapped by tag.
     * @throws NoDataException
     *             Throws a no data exception when the channels do not exist.
     */
    public Map<String, Channel> getChannelsByTag() throws NoDataException {
        if (mChannelsByTag == null) {
            List<Channel> channels = getChannels();
            synchronized (this) {
                Map<String, Channel> channelsByTag = new HashMap<String, Channel>();

                for (Channel chan : channels) {
                    // With duplicate tags, the channel later in the list replaces the earlier one.
                    channelsByTag.put(chan.getChannelTag(), chan);
                }
                mChannelsByTag = channelsByTag;
            }
        }
        return mChannelsByTag;
    }

    /**
     * Gets the channel list for the given category in the epg data store.
     * 
     * @param channelCategoryId
     *            The category id to filter through
     * @return Returns the channel list for the given category in the epg data
     *         store.
     * @throws NoDataException
     *             There are no channels in the data store.
     */
    public List<Channel> getChannelsForCategory(long channelCategoryId) throws NoDataException {
        try {
            // The reserved ids ALL_CHAN_CAT and FAVOURITES_CAT_ID are tested first, so no real
            // category with those ids is ever filtered by id. Only the favourites and per-category paths
            // build new lists.
            if (channelCategoryId == ALL_CHAN_CAT) {
                return getChannels();
            } else if (channelCategoryId == FAVOURITES_CAT_ID) {
                // Custom handling for favorites list.
                List<Channel> favouritesList = new ArrayList<Channel>();

                for (Channel c : getChannels()) {
                    if (c.isStarred()) {
                        favouritesList.add(c);
                    }
                }
                return favouritesList;
            } else {
                List<Channel> filteredChannels = new ArrayList<Channel>();

                for (Channel channel : getChannels()) {
                    if (channel.getChannelCategoryId() == channelCategoryId) {
                        filteredChannels.add(channel);
                    }
                }
                return filteredChannels;
            }
        } catch (Throwable e) {
            throw new NoDataException();
        }
    }

    /**
     * @return Returns the default bouquet id.
     * @throws NoDataException
     *             Throws a no data exception when the bouquet id does not
     *             exist.
     */
    public int getDefaultBouquetId() throws NoDataException {

        // Account details, when set, take precedence over the account info from the static EPG
        // data.
        if (mAccountDetails != null) {
            return mAccountDetails.getBouquet().getBouquetId();
        } else {
            return getStaticEpgData().getAccountInfo().getBouquetId();
        }
    }

    /**
     * @return the default device
     */
    public DeviceInfo getDefaultDevice() {
        return mDefaultDevice;
    }

    /**
     * @return Returns the default sub bouquet id.
     * @throws NoDataException
     *             Throws a no data exception when the sub bouquet id does not
     *             exist.
     */
    public int getDefaultSubBouquetId() throws NoDataException {

        if (mAccountDetails != null) {
            return mAccountDetails.getBouquet().getSubBouquetId();
        } else {
            return getStaticEpgData().getAccountInfo().getSubBouquetId();
        }
    }

    /**
     * @return Returns the list of devices.
     */
    public List<DeviceInfo> getDevices() {
        return mDevices;
    }

    /**
     * @param channelId
     *            The channel id to get devices for.
     * @return Returns a set of devices that contain the requested channel, or
     *         null if there are no devices for the provided channel exist.
     */
    public Set<DeviceInfo> getDevicesForChannelId(long channelId) {
        return mDevicesByChannelId.get(channelId);
    }

    /**
     * @param ftaRegionId
     *            The ID of the fta region.
     * @return Returns the fta region found by id.
     * @throws NoDataException
     *             Returns a no data exception if the fta regions do not exist.
     */
    public FtaRegion getFtaRegionById(long ftaRegionId) throws NoDataException {
        try {

            // An id of -1 falls back to FtaRegion.DEFAULT_REGION_ID.
            if (ftaRegionId == -1) {
                ftaRegionId = FtaRegion.DEFAULT_REGION_ID;

            }
            return mStaticEpgData.getFtaRegions().getFtaRegionById().get(ftaRegionId);
        } catch (Throwable e) {
            throw new NoDataException();
        }
    }

    /**
     * @param genreCode
     *            The code of the genre.
     * @return Returns the genre found by code.
     * @throws NoDataException
     *             Returns a no data exception if the genres do not exist.
     */
    public Genre getGenreByCode(String genreCode) throws NoDataException {
        try {
            return mStaticEpgData.getGenres().getGenreByCode().get(genreCode);
        } catch (Throwable e) {
            throw new NoDataException();
        }
    }

    /**
     * @return Returns the genres.
     * @throws NoDataException
     *             Returns a no data exception if the genres does not exist.
     */
    public List<Genre> getGenres() throws NoDataException {
        try {
            return mStaticEpgData.getGenres();
        } catch (Throwable e) {
            throw new NoDataException();
        }
    }

    public List<FtaRegion> getListOfFtaRegion() {
        if (mStaticEpgData != null && mStaticEpgData.getFtaRegions() != null)
            return mStaticEpgData.getFtaRegions();
        else
            return null;
    }

    /**
     * @return Returns the recommendation categories.
     * @throws NoDataException
     *             Returns a no data exception if the recommendations do not
     *             exist.
     */
    public List<String> getRecommendations() throws NoDataException {
        try {
            return mStaticEpgData.getRecommendationLists();
        } catch (Throwable e) {
            throw new NoDataException();
        }
    }

    /**
     * @return Returns the devices that can record. This list may be empty.
     */
    public ArrayList<DeviceInfo> getRecordableDevices() {
        return filterToRecordableDevices(new ArrayList<DeviceInfo>(mDevices));
    }

    /**
     * @param channelId
     *            The channel id to get the recordable devices for.
     * @return Returns the set of recordable devices for the given channel.
     */
    public Set<DeviceInfo> getRecordableDevicesForChannelId(long channelId) {
        Set<DeviceInfo> devices = getDevicesForChannelId(channelId);
        return devices == null ? new HashSet<DeviceInfo>()
                : filterToRecordableDevices(new HashSet<DeviceInfo>(devices));
    }

    /**
     * @return Returns the state.
     * @throws NoDataException
     *             Returns a no data exception if there is no epg data.
     */
    public State getState() throws NoDataException {
        if (mStaticEpgData == null) {
            throw new NoDataException();
        }
        return mStaticEpgData.getState();
    }

    /**
     * @return the static epg data
     * @throws NoDataException
     *             if no data exists.
     */
    public InitialiseEpgOut getStaticEpgData() throws NoDataException {
        if (mStaticEpgData == null) {
            throw new NoDataException();
        }
        return mStaticEpgData;
    }

    /**
     * @return Returns true if the data store has EPG data.
     */
    public boolean hasData() {
        return mStaticEpgData != null;
    }

    /**
     * @return Returns true if there are FTA regions stored in the static epg
     *         data.
     */
    public boolean hasFtaRegions() {
        // Call only once hasData() is true; with no static data this dereferences null.
        return mStaticEpgData.getFtaRegions() != null;
    }

    /**
     * @return Returns true if the user is linked to a garvotro account.
     */
    public boolean hasLinkedAccount() {
        Context context = EPGApplication.getAppInstance();
        return isAuthenticated()
                && Integer.parseInt(SampleAppStorage.getInstance(context).getGarvotroAccountId()) > 0;
    }

    /**
     * @return The SOAP sign-in's user data, or null when the SOAP path has not signed in.
     */
    public AuthenticateUserResponse getAuthUserData() {
        return mAuthUserData;
    }

    public void setAuthUserData(AuthenticateUserResponse authUserData) {
        mAuthUserData = authUserData;
    }

    /**
     * @return Returns true if a user is logged in.
     */
    public boolean isAuthenticated() {
        Context context = EPGApplication.getAppInstance();
        return Utility.isUserLoggedIn(context);
    }

    /**
     * @return Returns true if the epg data is expired.
     */
    public boolean isEpgDataExpired() {
        return mStaticEpgDataExpired;
    }

    /**
     * Returns true if the GARVOTRO DIGITAL TV account is regional category.
     * 
     * @return Returns true if the GARVOTRO DIGITAL TV account is regional category.
     */
    public boolean isRegional() {
        return mStaticEpgData != null && mStaticEpgData.getAccountInfo() != null
                && mStaticEpgData.getAccountInfo().isRegional();
    }

    /**
     * Same contract as filterToChangeChannelDevices: the argument is changed in place, so pass a
     * copy of any shared collection.
     */
    public static <T extends Collection<DeviceInfo>> T filterToRecordableDevices(T devices) {
        for (Iterator<DeviceInfo> iter = devices.iterator(); iter.hasNext();) {
            DeviceInfo device = iter.next();

            if (!device.getServiceInstance().isRecordable()) {
                iter.remove();
            }
        }

        return devices;
    }

    /**
     * @param mAccountDetails
     *            the mAccountDetails to set
     */
    public void setAccountDetails(AccountDetails mAccountDetails) {
        this.mAccountDetails = mAccountDetails;
    }

    /**
     * A list of EPG data paired with the service instance it belongs to, used
     * to consolidate EPG data.
     */
    public static class EpgDeviceToChannelPairData
            extends ArrayList<Pair<InitialiseEpgOut, ServiceInstance>> {
        /**
         * For serialization.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Adds the given pair of objects.
         * 
         * @param data
         *            The epg data
         * @param instance
         *            The service instance associated with the data.
         * @return Return true if the item was added successfully.
         */
        public boolean add(InitialiseEpgOut data, ServiceInstance instance) {
            // The instance may be null for EPG data with no device; consolidation then adds no
            // device for it.
            return add(new Pair<InitialiseEpgOut, ServiceInstance>(data, instance));
        }
    }

    /**
     * The exception that is thrown when a call is made to the data store and
     * there is no data in the epg.
     * 
     */
    public static final class NoDataException extends Exception {

        /**
         * For serialization.
         */
        private static final long serialVersionUID = -2611999599928286826L;

    }
}
