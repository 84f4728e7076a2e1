/*
 * Turns a tree of structured-content elements into Android views by visiting each element. Each
 * visit inflates a view into the current target group, wires the element's actions to clicks and
 * appends an accessibility phrase to a description shared by the whole visitor. A layout visit
 * points the target at a new LinearLayout while its children are visited, adds separators or
 * weights, then attaches that layout to the previous target and restores it. Views appear in the
 * order elements are visited, and getViewGroup returns the root once visiting is done.
 */
package com.evdedex.infra.messaging_ui.uicomponents.structuredcontent.visitor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.RemoteException;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c.b.u;
import com.google.android.gms.b.f;
import com.google.android.gms.common.c_2;
import com.google.android.gms.common.internal.aa;
import com.google.android.gms.common.internal.av;
import com.google.android.gms.common.m;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.a_2;
import com.google.android.gms.maps.b_2;
import com.google.android.gms.maps.d_2;
import com.google.android.gms.maps.e;
import com.google.android.gms.maps.h;
import com.google.android.gms.maps.model.LatLng;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.uicomponents.list.OnSCActionClickListener;
import com.evdedex.messaging.structuredcontent.model.actions.BaseAction;
import com.evdedex.messaging.structuredcontent.model.elements.ActionableElement;
import com.evdedex.messaging.structuredcontent.model.elements.BaseElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.ButtonElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.ImageElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.LinkElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.MapElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.TextElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.TextElementStyle;
import com.evdedex.messaging.structuredcontent.model.elements.basic.WebViewElement;
import com.evdedex.messaging.structuredcontent.model.elements.complex.LayoutElement;
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;

import java.util.List;

import org.json.JSONArray;

public class ViewBuilderVisitor implements ElementVisitor {
    /**
     * Current target group; it starts as the root passed in and is swapped for the duration of
     * each nested layout visit.
     */
    private ViewGroup mViewGroup;
    private Context mContext;
    private OnSCActionClickListener mGlobalListener;
    private String mBrandId;
    /**
     * Grows across every visit for the life of the visitor, so each group's description includes
     * every phrase added before it, not only its own children.
     */
    private StringBuilder mContentDescriptionStringBuilder;
    public static final String TAG = ViewBuilderVisitor.class.getSimpleName();

    public ViewBuilderVisitor(Context context, String brandId, LinearLayout viewGroup, OnSCActionClickListener globalListener) {
        mViewGroup = viewGroup;
        mContext = context;
        mGlobalListener = globalListener;
        mBrandId = brandId;
        mContentDescriptionStringBuilder = new StringBuilder();
    }

    /**
     * Callers pass a non-null list. Element metadata, when present, goes to the global listener
     * before any action runs, and then each action's listener fires in list order.
     */
    private void activateActions(List<BaseAction> actions, ActionableElement element) {
        JSONArray globalMeta = element.getMetadata();
        if (globalMeta != null)
            mGlobalListener.onClick(globalMeta);

        for (BaseAction action : actions) {
            action.getOnClickListener(mContext, mBrandId).onClick();
        }
    }

    /**
     * Adds the element type content description to the view.
     *
     * @param view    The view to add the content description to.
     * @param type    The type of element (language string)
     * @param tooltip The tooltip of the element. {@code null is acceptable.}
     */
    private void addElementContentDescription(View view, String type, String tooltip) {
        // For example, type "Button" with a null tooltip gives "Button, " followed by a newline,
        // and the trailing newline separates phrases in the accumulated text.
        String element = type + ", " + (tooltip == null ? "" : tooltip) + "\n";
        view.setContentDescription(element);
        mContentDescriptionStringBuilder.append(element);
        // The current group, which may be a nested layout, is given the whole accumulated text
        // after each element.
        mViewGroup.setContentDescription(mContentDescriptionStringBuilder.toString());
    }

    /**
     * With an empty group, getChildAt(-1) returns null, so the first text view keeps its padding;
     * after a button, image or map, a top padding of 4px becomes 12px.
     */
    private void addPaddingTop(TextView textView) {
        // triple the top padding when the previous view is a button, image or map
        int lastIndex = mViewGroup.getChildCount() - 1;
        View lastView = mViewGroup.getChildAt(lastIndex);
        if (lastView != null && (lastView instanceof Button || lastView instanceof ImageView || lastView instanceof MapView)) {
            textView.setPadding(textView.getPaddingLeft(),
                    textView.getPaddingTop() * 3,
                    textView.getPaddingRight(),
                    textView.getPaddingBottom());
        }
    }

    /**
     * Inserts a separator after position index when the next child is a button, map, image or
     * nested layout, and returns the index of the inserted separator so the caller's loop steps
     * past it.
     */
    private int addSeparator(LayoutInflater inflater, int index, boolean vertical) {
        int leatLayoutID;
        if (vertical) {
            leatLayoutID = R.layout.lpmessaging_ui_chat_bubble_sc_vertical_separator;
        } else {
            leatLayoutID = R.layout.lpmessaging_ui_chat_bubble_sc_horizontal_separator;
        }
        // Only the following child is checked, so no separator goes before a text view or after
        // the last child, where getChildAt returns null.
        View lastView = mViewGroup.getChildAt(index + 1);
        if (lastView != null && (lastView instanceof Button || lastView instanceof MapView || lastView instanceof ImageView || lastView instanceof LinearLayout)) {
            View child = inflater.inflate(leatLayoutID, mViewGroup, false);
            child.setContentDescription("");

            // Worked example: children [Text, Button, Image]. At i=0 a separator goes in at 1 and
            // 1 is returned, so the loop moves to the Button at 2. A separator then goes in at 3
            // and 3 is returned, leaving [Text, Sep, Button, Sep, Image].
            mViewGroup.addView(child, ++index);
        }
        return index;
    }

    /**
     * When the element has no action list, no listener is set, so a click on the view triggers
     * neither the actions nor the metadata callback.
     */
    private void setElementClickListener(final ActionableElement actionableElement, View element) {
        final List<BaseAction> actionList = actionableElement.getActions();

        if (actionList != null) {
            element.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activateActions(actionList, actionableElement);
                }
            });
        }
    }

    public ViewGroup getViewGroup() {
        return mViewGroup;
    }

    @Override
    public void visit(ButtonElement buttonElement) {
        // Inflating with the group as parent but without attaching gives the button layout params
        // of that group's type, which the horizontal layout pass later casts and adjusts.
        Button button = (Button) LayoutInflater.from(mContext).inflate(R.layout.lpmessaging_ui_chat_bubble_sc_element_button, mViewGroup, false);
        button.setText(buttonElement.getTitle());

        setElementClickListener(buttonElement, button);

        String tooltip = buttonElement.getTooltip();

        // The description is recorded before the view is added; the order only affects when the
        // group text is refreshed.
        addElementContentDescription(button, mContext.getString(R.string.lp_accessibility_sc_button), tooltip);

        mViewGroup.addView(button);
    }

    @Override
    public void visit(ImageElement imageElement) {
        ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.lpmessaging_ui_chat_bubble_sc_element_image, mViewGroup, false);
        // The element URL and the target image view go through the u call chain, with null as the
        // final argument.
        u.a(imageView.getContext())
                .a(imageElement.getUrl())
                .a(imageView, null);

        setElementClickListener(imageElement, imageView);

        // set the content description
        addElementContentDescription(imageView, mContext.getString(R.string.lp_accessibility_sc_image), imageElement.getTooltip());

        mViewGroup.addView(imageView);
    }

    @Override
    public void visit(LinkElement linkElement) {

    }

    @Override
    public void visit(final MapElement mapElement) {
        // The map layout is inflated like the other elements, and everything below runs only when
        // that result is non-null.
        final MapView map = (MapView) LayoutInflater.from(mContext).inflate(R.layout.lpmessaging_ui_chat_bubble_sc_element_map, mViewGroup, false);

        if (map != null) {
            map.a.a();

            // When the delegate's field a is still null after the call above, a vertical layout
            // holding a title text, and optionally a button, is placed inside the map view. The
            // strings come from helpers given the integer returned by c_2.
            if (map.a.a == null) {

                c_2 googleApiAvailability = c_2.a();
                Context internalContext = map.getContext();
                int isAvailable = googleApiAvailability.a(internalContext);
                String title = av.c(internalContext, isAvailable);
                String action = av.e(internalContext, isAvailable);

                LinearLayout text = new LinearLayout(map.getContext());
                text.setOrientation(LinearLayout.VERTICAL);
                text.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                map.addView(text);

                TextView txtView = new TextView(map.getContext());
                txtView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                txtView.setText(title);
                text.addView(txtView);

                // The button is added only when this call returns an intent. It uses the id
                // android.R.id.button1, and its clicks are handled by f built from the context and
                // that intent.
                Intent intent = m.a(internalContext, isAvailable, null);

                if (intent != null) {
                    Button topButton = new Button(internalContext);
                    topButton.setId(android.R.id.button1);
                    topButton.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    topButton.setText(action);
                    text.addView(topButton);

                    topButton.setOnClickListener(new f(internalContext, intent));
                }
            }

            // Runs once the map object is available. It places a marker at the element's
            // coordinates, moves the camera there, attaches the element's actions and passes the
            // tooltip text. Every RemoteException is rethrown wrapped rather than swallowed.
            e callback = new e() {
                @Override
                public void onMapReady(com.google.android.gms.maps.c_2 googleMap) {
                    d_2.a(mContext.getApplicationContext());
                    try {
                        googleMap.a.a();
                    } catch (RemoteException ex) {
                        throw new com.google.android.gms.maps.model.e(ex);
                    }
                    com.google.android.gms.maps.f uiSettings = googleMap.a();
                    try {
                        uiSettings.a.a();
                    } catch (RemoteException ex) {
                        throw new com.google.android.gms.maps.model.e(ex);
                    }
                    // The marker is titled with the localized destination string and marks the
                    // same point the camera centres on.
                    LatLng latLng = new LatLng(mapElement.getLatitude(), mapElement.getLongitude());
                    com.google.android.gms.maps.model.d_2 markerOptions = new com.google.android.gms.maps.model.d_2();
                    markerOptions.a = latLng;
                    com.google.android.gms.maps.model.c_2 markerr = googleMap.a(markerOptions);

                    String title = map.getResources().getString(R.string.lp_accessibility_sc_destination);
                    try {
                        markerr.a.a(title);
                    } catch (RemoteException ex) {
                        throw new com.google.android.gms.maps.model.e(ex);
                    }

                    // The zoom level comes from an integer resource, so it can change without
                    // touching this code.
                    a_2 cameraUpdate = b_2.a(latLng, mContext.getResources().getInteger(R.integer.structured_content_map_zoom));
                    try {
                        googleMap.a.a(cameraUpdate.a);
                    } catch (RemoteException ex) {
                        throw new com.google.android.gms.maps.model.e(ex);
                    }
                    // A map tap runs the same path as other element clicks, including metadata
                    // reporting. With a null action list, no tap listener is registered.
                    final List<BaseAction> actions = mapElement.getActions();
                    if (actions != null) {
                        com.google.android.gms.maps.c_2.a_2 listener = new com.google.android.gms.maps.c_2.a_2() {
                            @Override
                            public void onMapClick(LatLng latLng) {
                                activateActions(actions, mapElement);
                            }
                        };

                        try {
                            googleMap.a.a(new h(listener));
                        } catch (RemoteException ex) {
                            throw new com.google.android.gms.maps.model.e(ex);
                        }
                    }

                    // A null tooltip becomes an empty string here, as in
                    // addElementContentDescription.
                    String tooltip = (mapElement.getTooltip() == null ? "" : mapElement.getTooltip()) + "\n";

                    try {
                        googleMap.a.a(tooltip);
                    } catch (RemoteException ex) {
                        throw new com.google.android.gms.maps.model.e(ex);
                    }
                }
            };

            aa.b("getMapAsync() must be called on the main thread");
            MapView.b_2 localMapViewDelegate = map.a;

            // When the delegate's field a is set, the callback goes to it directly; otherwise it
            // is stored in the delegate's list d.
            if (localMapViewDelegate.a != null) {
                localMapViewDelegate.a.a(callback);
            } else {
                localMapViewDelegate.d.add(callback);
            }

            LPMobileLog.d(TAG, "onGlobalLayout: " + "setting PreDraw listener ");
            // The listener fires before the first draw, once the map has a measured width, and is
            // removed right after, so the resize happens only once.
            map.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ViewGroup.LayoutParams params = map.getLayoutParams();
                            LPMobileLog.d(TAG, "onGlobalLayout: " + "map dimensions: "
                                    + "Height= " + map.getHeight() + ", " + "Width=" +
                                    map.getWidth());
                            // Height is two thirds of the width, so a 900px-wide map becomes 600px
                            // tall, giving a 3:2 aspect ratio.
                            params.height = map.getWidth() * 2 / 3;
                            LPMobileLog.d(TAG, "onGlobalLayout: " + "map dimensions (after change): "
                                    + "Height= " + map.getHeight() + ", " + "Width=" +
                                    map.getWidth());
                            map.setLayoutParams(params);
                            // Returning true lets the current frame draw.
                            map.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                    }
            );

            // set content description
            addElementContentDescription(map, mContext.getString(R.string.lp_accessibility_sc_map), mapElement.getTooltip());

            mViewGroup.addView(map);
        }
    }

    @Override
    public void visit(TextElement textElement) {
        // The view gets layout params from the current group in the same way as the other element
        // views.
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.lpmessaging_ui_chat_bubble_sc_element_text_view, mViewGroup, false);
        textView.setText(textElement.getText());

        TextElementStyle style = textElement.getStyle();
        int typeFace = Typeface.NORMAL;
        // Bold and italic together map to BOLD_ITALIC, each alone maps to its own style, and
        // neither gives NORMAL. Passing the current typeface keeps its family.
        if (style.isBold() && style.isItalic())
            typeFace = Typeface.BOLD_ITALIC;
        else if (style.isBold())
            typeFace = Typeface.BOLD;
        else if (style.isItalic())
            typeFace = Typeface.ITALIC;
        textView.setTypeface(textView.getTypeface(), typeFace);

        int size;

        // The size names step up one dimension each: small uses the regular size, medium the large
        // and large the extra-large. Any other value falls back to the regular size.
        switch (style.getSize()) {
            case small:
                size = R.dimen.regular_text_size;
                break;
            case medium:
                size = R.dimen.large_text_size;
                break;
            case large:
                size = R.dimen.xlarge_text_size;
                break;
            default:
                size = R.dimen.regular_text_size;
                break;
        }

        // getDimension already returns pixels, so the pixel unit stops the size from being scaled
        // a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(size));
        textView.setTextColor(style.getTextColor());

        // This must run before the text view is added, because it looks at the group's current
        // last child.
        addPaddingTop(textView);

        // set the content description
        addElementContentDescription(textView, mContext.getString(R.string.lp_accessibility_sc_text), textElement.getTooltip());

        mViewGroup.addView(textView);
    }

    @Override
    public void visit(WebViewElement webViewElement) {

    }

    @Override
    public void visit(LayoutElement layoutElement) {

        // The orientation decides both the layout inflated here and, below, whether separators are
        // horizontal lines with no weights or vertical lines with equal weights.
        int layoutId;
        if (layoutElement.isVerticalOrientation())
            layoutId = R.layout.lpmessaging_ui_chat_bubble_sc_layout_vertical;
        else
            layoutId = R.layout.lpmessaging_ui_chat_bubble_sc_layout_horizontal;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        LinearLayout layout = (LinearLayout) inflater.inflate(layoutId, mViewGroup, false);

        // The outer target is kept on the stack so that layouts nested to any depth restore the
        // right parent when their visit ends.
        ViewGroup temp = mViewGroup;
        mViewGroup = layout;

        // Each child visit adds its view to the new layout, because mViewGroup now points at it.
        for (BaseElement element : layoutElement.getElementList()) {
            ((BaseElement) element).accept(this);
        }

        // In a vertical layout, children stack, so horizontal separators divide them.
        if (layoutElement.isVerticalOrientation()) {
            for (int i = 0; i < mViewGroup.getChildCount(); i++) {
                i = addSeparator(inflater, i, false);
            }
        } else {
            // The loop bound is re-read on every pass, since addSeparator adds children while it
            // runs.
            for (int i = 0; i < mViewGroup.getChildCount(); i++) {
                View view = mViewGroup.getChildAt(i);
                // The cast holds because every child was inflated against this LinearLayout. A
                // weight of 1 on each child, including separators, shares the width among them.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                lp.weight = 1;
                view.setLayoutParams(lp);

                i = addSeparator(inflater, i, true);
            }
        }

        // add it to the view tree
        temp.addView(mViewGroup);
        // After the restore, the outer group's description is set to everything accumulated so
        // far, including phrases from this nested layout.
        mViewGroup = temp;

        // set the content description of this group
        mViewGroup.setContentDescription(mContentDescriptionStringBuilder.toString());
    }

    /**
     * Loads each requested URL in the same WebView and returns true, so navigation stays inside
     * that view.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
