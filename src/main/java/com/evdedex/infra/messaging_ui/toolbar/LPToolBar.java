/*
 * Abstract base toolbar for the messaging screen that ties broadcast-receiver registration to the
 * host's pause and resume calls and keeps the brand id passed in. Most hooks, including the
 * receiver, agent and feedback ones, have empty bodies here, so any behaviour comes from
 * subclasses that override them.
 */
package com.evdedex.infra.messaging_ui.toolbar;

import android.content.Context;
import androidx.appcompat.widget.Toolbar;
import android.util.AttributeSet;

import com.evdedex.infra.messaging_ui.fragment.IFeedbackActions;

public abstract class LPToolBar extends Toolbar {

    /**
     * Stays null until setBrandId is called; subclasses read it directly.
     */
    protected String mBrandId = null;

    public LPToolBar(Context context) {
        super(context);

    }

    public LPToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LPToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
    }

    public void setFeedBackMode(boolean enable, IFeedbackActions onCloseListener) {

    }

    public void setBrandId(String brandId) {
        mBrandId = brandId;
    }


    protected void updateAgent(String agentName) {
    }

    protected void initReceivers() {
    }

    protected void registerReceivers() {

    }

    protected void unregisterReceivers() {

    }


    /**
     * Paired with onResume so receivers are registered only while the host is resumed.
     */
    public void onPause() {
        unregisterReceivers();
    }

    public void onResume() {

        registerReceivers();
    }

    public void onInitCompleted() {

    }

    public void setAgentName(String agentName) {

    }

    public void updateToolBarData() {

    }

    public void onSurveySubmitted(IFeedbackActions actions) {
    }
}
