/*
 * Builds an instance of a given root class from a SOAP XML response by walking pull-parser events
 * and setting fields by reflection. Two parallel stacks track the object being filled and how its
 * tag was classified. Entries are pushed together at each start tag and popped together at each
 * end tag, while mOpenTags records known tag names so that unknown subtrees can be skipped. Tag
 * names are mapped through the current request's field-name map from SoapService, then converted
 * to Java field and setter names by FormatUtil. Text is buffered in mTagContent and applied at the
 * closing tag, and each instance fills one result object.
 */
package com.zallevo.soap;

import android.util.Xml;

import com.zallevo.soap.utils.FormatUtil;
import com.zallevo.soap.utils.JavaReflector;
import com.zallevo.soap.utils.SoapLogger;

import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;

public class ResponseParser {

    private static final boolean DEBUG = false;
    private String mTagContent;
    private boolean mIgnore;

    private final Class<?> mRootClass;
    private final Object mResult;
    private States mState;
    private Stack<Object> mObjectStack = new Stack<>();
    private Stack<States> mStateStack = new Stack<>();
    /**
     * Class names of value types that are built from tag text at the end tag rather than through a
     * no-arg constructor.
     */
    private Map<String, Boolean> mNonInstantiableMap = new HashMap<>();
    private Stack<String> mOpenTags = new Stack<>();


    /**
     * Creates the result up front with the root class's no-arg constructor, so a class without an
     * accessible one fails here with the declared exceptions.
     */
    public ResponseParser(Class<?> rootClass) throws InstantiationException, IllegalAccessException {
        mRootClass = rootClass;
        mResult = mRootClass.newInstance();
        fillNonInstantiables();
    }

    private void fillNonInstantiables() {
        mNonInstantiableMap.put(String.class.getName(), true);
        mNonInstantiableMap.put(Integer.class.getName(), true);
        mNonInstantiableMap.put(Long.class.getName(), true);
        mNonInstantiableMap.put(Boolean.class.getName(), true);
        mNonInstantiableMap.put(Float.class.getName(), true);
        mNonInstantiableMap.put(Double.class.getName(), true);
        mNonInstantiableMap.put(Calendar.class.getName(), true);
    }

    /**
     * Translates a raw tag name through the current request's field-name map, whose keys are
     * original tag names. With no current request, no map, or no entry, the name is returned
     * unchanged; after withFieldNameMapping("userName", "UserNm"), tag UserNm becomes userName.
     */
    private String getFieldName(String tagName) {
        SoapRequest request = SoapService.getInstance().getCurrentRequest();
        if (request != null && request.getFieldNameMap() != null) {
            String mappedName = (String) request.getFieldNameMap().get(tagName);
            if (mappedName != null) {
                tagName = mappedName;
            }
        }
        return tagName;
    }

    private void handleAttributes(XmlPullParser p_xpp) {
        if (mIgnore || mObjectStack.empty()) {
            return;
        }
        Object obj = mObjectStack.peek();
        int offset = 0;

        // the first attribute of a map entry holds its key
        if (mStateStack.peek() == States.MAP) {
            offset = 1;
        }

        // Attributes apply to the object on top of the stack, which for a map entry is the value
        // instance. Only attributes that name a field of that object are set, through its setter;
        // others are skipped.
        for (int i = offset; i < p_xpp.getAttributeCount(); i++) {
            String attrName = p_xpp.getAttributeName(i);
            Class<?> type = JavaReflector.getFieldClass(obj.getClass(), attrName);
            if (type != null) {
                String attrValue = p_xpp.getAttributeValue(i);
                String setterName = FormatUtil.toJavaSetterFormat(attrName);
                setFieldValue(obj, attrName, setterName, attrValue);
            }
        }
    }

    /**
     * Pops the object and state pushed by the matching start tag and decides where the buffered
     * text goes. For the root and for list or map entries, the text goes into that object (its own
     * field, or its value property). Otherwise it is set on the parent, now on top of the stack,
     * and placeholders are first turned into real instances from the text. A tag with no text
     * matters only in OBJECT state, where the built object is attached to its parent.
     */
    private void handleEndTag(String fieldName, String methodName) {
        try {
            Object obj = mObjectStack.pop();
            States state = mStateStack.pop();
            if (mTagContent != null) {
                if (state == States.ROOT) {
                    setFieldValue(obj, fieldName, methodName, mTagContent);
                } else if (state == States.MAP) {
                    setFieldValue(obj, "value", "setValue", mTagContent);
                } else if (state == States.LIST) {
                    setFieldValue(obj, "value", "setValue", mTagContent);
                } else {
                    Object parent = mObjectStack.peek();
                    if (obj instanceof InstancePlaceholder) {
                        Class<?> clazz = ((InstancePlaceholder) obj).mRealClass;
                        Object newInstance = JavaReflector.newInstanceFromValue(clazz, mTagContent);
                        JavaReflector.invokeSetter(parent, fieldName, methodName, newInstance);
                    } else {
                        setFieldValue(parent, fieldName, methodName, mTagContent);
                    }
                }
            } else if (state == States.OBJECT) {
                if (!(obj instanceof InstancePlaceholder)) {
                    Object parent = mObjectStack.peek();
                    JavaReflector.invokeSetter(parent, fieldName, methodName, obj);
                }
            }
        } catch (Exception ex) {
            SoapLogger.log(getClass(), "handleEndTag", ex);
        } finally {
            // Clearing here keeps one element's text from leaking into the next end tag, even when
            // setting fails.
            mTagContent = null;
        }
    }

    @SuppressWarnings("unchecked")
    private void handleListType(Object obj, String fieldName) throws Exception {
        mStateStack.push(States.LIST);
        Class<?> ppClass = JavaReflector.getFieldParameterizedType(obj.getClass(), fieldName, 0);
        List<Object> list = (List<Object>) JavaReflector.invokeGetter(obj, fieldName);
        try {
            Object inst = ppClass.newInstance();
            list.add(inst);
            mObjectStack.push(inst);
        } catch (Exception ex) {
            SoapLogger.log(getClass(), "Failed to instantiate list object", ex);
            mObjectStack.push(new InstancePlaceholder(ppClass));
        }
    }

    @SuppressWarnings("unchecked")
    private void handleMapType(Object obj, String fieldName, XmlPullParser p_xpp) throws Exception {
        mStateStack.push(States.MAP);
        Class<?> ppClass = JavaReflector.getFieldParameterizedType(obj.getClass(), fieldName, 1);
        Map<String, Object> map = (Map<String, Object>) JavaReflector.invokeGetter(obj, fieldName);
        try {
            Object inst = ppClass.newInstance();
            map.put(p_xpp.getAttributeValue(0), inst);
            mObjectStack.push(inst);
        } catch (Exception ex) {
            SoapLogger.log(getClass(), "Failed to instantiate map object", ex);
            mObjectStack.push(new InstancePlaceholder(ppClass));
        }
    }

    /**
     * Primitives and arrays push the Class itself under PRIMITIVE, so their text is later set on
     * the parent. Listed value types and classes that cannot be instantiated push a placeholder.
     * Other classes get a new instance whose fields are filled by later tags.
     */
    private void handleObjectType(Class<?> clazz) {
        try {
            if (clazz.isPrimitive() || clazz.isArray()) {
                mStateStack.push(States.PRIMITIVE);
                mObjectStack.push(clazz);
            } else if (isNonInstantiable(clazz)) {
                mStateStack.push(States.OBJECT);
                mObjectStack.push(new InstancePlaceholder(clazz));
            } else {
                mStateStack.push(States.OBJECT);
                Object inst;
                try {
                    inst = clazz.newInstance();
                } catch (InstantiationException | IllegalAccessException ie) {
                    inst = new InstancePlaceholder(clazz);
                }
                mObjectStack.push(inst);
            }
        } catch (Exception ex) {
            SoapLogger.log(getClass(), "handleStartTag", ex);
        }
    }

    /**
     * The first content tag binds to the root result; later tags are looked up as fields of the
     * object on top of the stack. A name that is not a field sets mIgnore and pushes nothing, so
     * its end tag must not pop.
     */
    private void handleStartTag(XmlPullParser p_xpp, String fieldName) throws Exception {
        if (mObjectStack.empty()) {
            mObjectStack.push(mResult);
            mStateStack.push(States.ROOT);
            mOpenTags.push(fieldName);
        } else {
            Object parent = mObjectStack.peek();
            Class<?> clazz = JavaReflector.getFieldClass(parent.getClass(), fieldName);
            if (clazz == null) {
                mIgnore = true;
            } else {
                mIgnore = false;
                mOpenTags.push(fieldName);
                if (clazz.equals(List.class)) {
                    handleListType(parent, fieldName);
                } else if (clazz.equals(Map.class)) {
                    handleMapType(parent, fieldName, p_xpp);
                } else {
                    handleObjectType(clazz);
                }
            }
        }
    }

    /**
     * Only text with something left after dropping newlines and trimming is kept, so whitespace
     * between nested tags does not overwrite content.
     */
    private void handleTagValue(String text) {
        if ((text != null) && (text.length() > 0)) {
            text = removeEscapeChars(text);
            text = text.trim();
            if (text.length() > 0) {
                mTagContent = text;
            }
        }
    }

    private boolean ignoreAttributes() {
        boolean result = false;
        SoapRequest currentRequest = SoapService.getInstance().getCurrentRequest();
        if (currentRequest != null) {
            result = currentRequest.shouldIgnoreAttributes();
        }
        return result;
    }

    private String removeEscapeChars(String input) {
        return input.replaceAll("\n", "");
    }

    /**
     * Compared by local name, which works because namespace processing is on in parseResponse;
     * these wrapper tags never touch the stacks.
     */
    private boolean isContentTag(String tagName) {
        return !(tagName.equals("Envelope") || tagName.equals("Header") || tagName.equals("Body"));
    }

    private boolean isNonInstantiable(Class<?> clazz) {
        String clazzName = clazz.getName();
        return mNonInstantiableMap.get(clazzName) != null;
    }

    /**
     * Failures are logged with the parent class, field, setter and value, and parsing goes on.
     */
    private void setFieldValue(Object object, String fieldName, String methodName, String fieldValue) {
        try {
            JavaReflector.setFieldValue(object, fieldName, methodName, fieldValue);
        } catch (Throwable t) {  //  NOSONAR
            StringBuffer sb = new StringBuffer();
            sb.append("Parent: ");
            sb.append(object.getClass().getName());
            sb.append("\nfieldname: ");
            sb.append(fieldName);
            sb.append("\nsetter: ");
            sb.append(methodName);
            sb.append("\nfieldValue: ");
            sb.append(fieldValue);
            SoapLogger.log(getClass(), "setFieldValue failed " + sb.toString(), t);
        }
    }

    public Object getObject() {
        return mResult;
    }

    public void parseResponse(InputStream responseStream) throws Exception {
        XmlPullParser p_xpp = Xml.newPullParser();
        // With namespace processing on, getName returns names without prefixes, such as Envelope
        // rather than a prefixed form. A null encoding lets the parser detect it.
        p_xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        p_xpp.setInput(responseStream, null);

        String fieldName;
        for (int eventType = p_xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = p_xpp.next()) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    fieldName = getFieldName(p_xpp.getName());
                    if (isContentTag(fieldName)) {
                        String fixedName = FormatUtil.toJavaFieldFormat(fieldName);
                        handleStartTag(p_xpp, fixedName);
                    }
                    // Handle attributes
                    if (p_xpp.getAttributeCount() > 0 && !ignoreAttributes()) {
                        handleAttributes(p_xpp);
                    }
                    break;

                case XmlPullParser.END_TAG:
                    // While an unknown subtree is being skipped, end tags are dropped until one
                    // matches the last known open tag, which is its parent. That end tag clears
                    // the flag and is then processed normally.
                    if (mIgnore) {
                        String cleanTagName = getFieldName(p_xpp.getName());
                        if (FormatUtil.toJavaFieldFormat(cleanTagName).equals(mOpenTags.peek())) {
                            mIgnore = false;
                        } else {
                            continue;
                        }
                    }
                    fieldName = getFieldName(p_xpp.getName());
                    if (isContentTag(fieldName)) {
                        mOpenTags.pop();
                        String fixedFieldName = FormatUtil.toJavaFieldFormat(fieldName);
                        String methodName = FormatUtil.toJavaSetterFormat(fieldName);
                        handleEndTag(fixedFieldName, methodName);
                    }
                    break;

                case XmlPullParser.TEXT:
                    // Text inside a skipped subtree is discarded so it cannot reach the parent's
                    // field.
                    if (!mIgnore) {
                        handleTagValue(p_xpp.getText());
                    }
                    break;

                default:
                    break;
            }
        }
    }

    private enum States {
        ROOT, PRIMITIVE, OBJECT, LIST, MAP
    }

    /**
     * Stands in on the object stack for a type that is not built at its start tag, recording the
     * class so that handleEndTag can create the value from text.
     */
    private static class InstancePlaceholder {
        public Class<?> mRealClass;

        public InstancePlaceholder(Class<?> realClass) {
            mRealClass = realClass;
        }
    }

}
