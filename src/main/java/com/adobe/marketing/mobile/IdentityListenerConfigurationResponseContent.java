/*
 * Reacts to a configuration response event for the identity extension by running work on the
 * executor from a.c(). That work applies the privacy status found in the event data and any
 * experienceCloud.org setting. A changed status is stored in extension.p and logged. Opt-out
 * clears several extension fields and a data store entry, while other statuses may queue a sync
 * event. Events with null data cause no change.
 */
package com.adobe.marketing.mobile;

public class IdentityListenerConfigurationResponseContent extends ModuleEventListener<IdentityExtension>
{

    public IdentityListenerConfigurationResponseContent(IdentityExtension extension, EventType eventType, EventSource eventSource)
    {
        super(extension, eventType, eventSource);
    }

    @Override
    public final void b(final Event event)
    {
        if (event == null)
        {
            return;
        } else
        {
            a.c().execute(new Runnable() {

                @Override
                public final void run()
                {
                    IdentityExtension extension = IdentityListenerConfigurationResponseContent.this.a;
                    if (event != null)
                    {
                        EventData eventData = event.g;
                        if (eventData != null)
                        {
                            MobilePrivacyStatus defaultStatus = IdentityConstants.Defaults.a;
                            MobilePrivacyStatus requestedStatus = MobilePrivacyStatus.a(eventData.h("global.privacy", defaultStatus.h));
                            MobilePrivacyStatus optOut = MobilePrivacyStatus.OPT_OUT;
                            // This opt-out branch runs before the stored status is compared, so it
                            // acts even when the status has not changed.
                            if (requestedStatus.equals(optOut))
                            {
                                EventData configuration = extension.d(event, "com.adobe.module.configuration");
                                EventData pendingState = EventHub.t;
                                // Only a non-null configuration for which a("audience.server") is
                                // false, and whose identity.b after identity.a is also OPT_OUT,
                                // reaches extension.x.
                                if (configuration != null && !configuration.a("audience.server"))
                                {
                                    ConfigurationSharedStateIdentity identity = new ConfigurationSharedStateIdentity();
                                    identity.a(configuration);
                                    if (identity.b.equals(optOut))
                                    {
                                        extension.x(identity);
                                    }
                                }
                            }
                            int eventNumber = event.i;
                            // Read again from the same key and default as requestedStatus; an
                            // unchanged status skips the whole block below, including the log
                            // line.
                            MobilePrivacyStatus newStatus = MobilePrivacyStatus.a(eventData.h("global.privacy", defaultStatus.h));
                            if (extension.p != newStatus)
                            {
                                extension.p = newStatus;
                                Log.c("IdentityExtension",
                                        "processPrivacyChange : Processed privacy change request: [%d]. New privacy status is: (%s).",
                                        eventNumber, extension.p.h);
                                if (extension.p == optOut)
                                {
                                    // On opt-out the five fields are nulled and
                                    // ADOBEMOBILE_AID_SYNCED is removed when a data store is
                                    // available, all before A, w, b and k run on that emptied
                                    // state.
                                    extension.h = null;
                                    extension.i = null;
                                    extension.k = null;
                                    extension.l = null;
                                    extension.o = null;
                                    LocalStorageService.DataStore store = extension.p();
                                    if (store != null)
                                    {
                                        store.a("ADOBEMOBILE_AID_SYNCED");
                                    }
                                    extension.A(null);
                                    extension.w();
                                    extension.b(eventNumber, extension.u());
                                    extension.k();
                                } else
                                if (StringUtils.a(extension.h))
                                {
                                    // For any other status a sync event from IdentityExtension.l
                                    // is added to extension.q, and v runs, only when
                                    // StringUtils.a(extension.h) holds.
                                    Event syncEvent = IdentityExtension.l(eventNumber);
                                    extension.q.add(syncEvent);
                                    extension.v();
                                }
                                extension.r();
                            }
                            // Independent of the privacy result: when StringUtils.a is false for
                            // the experienceCloud.org value, extension.w is replaced by a new
                            // identity filled from this event's data before v runs.
                            if (!StringUtils.a(eventData.h("experienceCloud.org", null)))
                            {
                                (extension.w = new ConfigurationSharedStateIdentity()).a(eventData);
                                extension.v();
                            }
                        }
                    }
                }

            });
            return;
        }
    }
}
