package com.garvotro.epg.ui.customview.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.garvotro.epg.R;
import com.garvotro.epg.utils.DateTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class EpgTextUtils {


    private static Typeface
            mRegularFontTypeface,
            mBoldFontTypeface,
            mSemiBoldFontTypeface,
            mRegularItalicFontTypeface;


    //constants
    public static final int STYLE_REG                   = 1;
    public static final int STYLE_BOLD                  = 2;
    public static final int STYLE_REG_ITALIC            = 3;
    public static final int STYLE_SEMI_BOLD             = 4;


    public static String appendDollarSignToPrice(Context pContext,String priceVal){
        return pContext.getResources().getString(R.string.dollar_sign)+priceVal;
    }

    public static String convertCentsToDollars(String pCentsString){
        if(!isNumeric(pCentsString))
            return "0.0";

        Integer tCents;
        try {
            tCents = Integer.parseInt(pCentsString);
        } catch (NumberFormatException e) {
            return "0.0";
        }

        if(tCents >= 0){
            Integer iWhole = tCents / 100;
            Integer iDecimal = tCents % 100;
            String sWhole = String.valueOf(iWhole);
            String sDecimal = String.valueOf(iDecimal);
            String paddedDecimal = iDecimal < 10 ? "0"+sDecimal : sDecimal;
            return sWhole+"."+paddedDecimal;
        }else{
            tCents = 0 - tCents;
            Integer iWhole = tCents / 100;
            Integer iDecimal = tCents % 100;
            String sWhole = String.valueOf(iWhole);
            String sDecimal = String.valueOf(iDecimal);
            String paddedDecimal = iDecimal < 10 ? "0"+sDecimal : sDecimal;
            return sWhole+"."+paddedDecimal;
        }
    }


    public static String convertDollarsToCents(String price) {
        String result;
        String dollarSign = "$";
        String dollarReplacement = "";
        String decimalPoint = ".";
        String decimalReplacement = "";
        result = price.replace(dollarSign, dollarReplacement);
        result = result.replace(decimalPoint, decimalReplacement);


        return result;
    }

    public static String convertTimeToLowerCase(String time){

        if(!TextUtils.isEmpty(time)) {
            String result;
            String upperAm = "AM";
            String lowerAm = "am";
            String upperPm = "PM";
            String lowerPm = "pm";
            result = time.replace(upperAm, lowerAm);
            result = result.replace(upperPm, lowerPm);

            return result;
        }else{
            return time;
        }
    }



    private static String getDayNumberSuffix(int day) {
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    public static String getFormattedCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        String format = DateTimeUtil.DATE_FORMAT_PAYMENT;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String getFormattedDate(String expiry) {
        if(!isNumeric(expiry))
            return null;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(expiry) * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat(DateTimeUtil.DATE_FORMAT, Locale.US);
        return dateFormat.format(calendar.getTime());
    }

    public static String getFormattedDateWithSuffix(long timeStamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeStamp * 1000L);

            String day_suffix = getDayNumberSuffix(calendar.get(Calendar.DAY_OF_MONTH));


            String stringDate = (new SimpleDateFormat("EEEE, d\'" + day_suffix + "\' MMMM")).format(calendar.getTime());

            return stringDate;
        }catch (Exception e){
            return "";
        }
    }

    public static String getFormattedInFullMonth(String expiry) {
        if(!isNumeric(expiry))
            return null;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(expiry) * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat(DateTimeUtil.DATE_FORMAT_MONTH_FULL, Locale.US);
        return dateFormat.format(calendar.getTime());
    }

    public static String getFormattedRating(String rating) {

        String formattedRating = "";

        if (!TextUtils.isEmpty(rating)) {

            //a rating like "5-5" is shown as "(5)"
            if (!rating.contains("-")) {
                formattedRating = "(" + rating + ")";
            } else {
                formattedRating = "(" + rating.substring(0, rating.indexOf("-")).trim() + ")";
            }
        }
        return formattedRating;
    }

    public static String getFormattedShortDate(String pUnixTime) {
        if(!isNumeric(pUnixTime))
            return null;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(pUnixTime) * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat(DateTimeUtil.DATE_FORMAT_SHORT, Locale.US);
        return dateFormat.format(calendar.getTime());
    }

    public static String getFormattedShortDateDAYMONTH(String pUnixTime) {
        if(!isNumeric(pUnixTime))
            return null;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(pUnixTime) * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat(DateTimeUtil.DATE_FORMAT_SHORT_DAY_MONTH, Locale.US);
        return dateFormat.format(calendar.getTime());
    }

    public static String getFormattedTimeWithoutZero(String format, long timestamp){
        String parsedDate = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timestamp * 1000L);

            parsedDate = simpleDateFormat.format(cal.getTime());

            parsedDate = convertTimeToLowerCase(replace00withEmptySpace(parsedDate));

        } catch (Exception e) {

        }

        return parsedDate;
    }


    public static TextWatcher getInputNumberCharacterFormatter(int totalNumberChar, int totalNumber, int symbolPos, char symbolChar) {

        return new TextWatcher() {

            private final int TOTAL_NUMBER_CHAR = totalNumberChar;
            private final int TOTAL_NUMBER = totalNumber;
            private final int POS_SYMBOL = symbolPos;
            private final int FINAL_SYMBOL_POS = POS_SYMBOL - 1;
            private final char SYMBOL_CHAR = symbolChar;


            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean valid = checkInputValue(editable, TOTAL_NUMBER_CHAR, POS_SYMBOL, SYMBOL_CHAR);
                if (!valid) {
                    editable.replace(0, editable.length(), generateCompleteString(getInputNumberArray(editable, TOTAL_NUMBER), FINAL_SYMBOL_POS, SYMBOL_CHAR));
                }
            }

            private boolean checkInputValue(Editable edit, int totalChar, int position, char symbol) {
                boolean valid = true;

                if (edit.length() > totalChar) {
                    valid = false;
                }

                for (int i = 0; i < edit.length(); i++) {
                    valid = valid & ((i > 0 && (i + 1) % position == 0) ? symbol == edit.charAt(i) : Character.isDigit(edit.charAt(i)));
                }

                return valid;
            }

            private char[] getInputNumberArray(Editable edit, int totalNumber) {

                char[] numbers = new char[totalNumber];
                int count = 0;
                int i = 0;
                while (i < edit.length() && count < totalNumber) {
                    char inputChar = edit.charAt(i);

                    if (Character.isDigit(inputChar)) {
                        numbers[count] = inputChar;
                        count++;
                    }
                    i++;
                }

                return numbers;
            }

            private String generateCompleteString(char[] inputNumberArray, int symbolPosition, char symbol) {

                StringBuilder builder = new StringBuilder();
                int i = 0;
                while (i < inputNumberArray.length) {

                    char current = inputNumberArray[i];
                    if (current != '\u0000') {
                        builder.append(current);
                        if (i > 0 && i < inputNumberArray.length - 1 && (i + 1) % symbolPosition == 0) {
                            builder.append(symbol);
                        }
                    }
                    i++;
                }

                return builder.toString();
            }
        };
    }

    private static Typeface getTypeFaceBold(Context context) {
        if (mBoldFontTypeface == null) {
            mBoldFontTypeface = ResourcesCompat.getFont(context, R.font.noigroteskfoxtel_semibold);
        }

        return mBoldFontTypeface;
    }

    private static Typeface getTypeFaceRegular(Context context) {
        if (mRegularFontTypeface == null) {
            mRegularFontTypeface = ResourcesCompat.getFont(context, R.font.noigoteskfoxtel_regular);
        }
        return mRegularFontTypeface;
    }

    private static Typeface getTypeFaceRegularItalic(Context context){
        if(mRegularItalicFontTypeface == null){
            mRegularItalicFontTypeface = Typeface.create(getTypeFaceRegular(context), Typeface.ITALIC);
        }
        return mRegularItalicFontTypeface;
    }

    private static Typeface getTypeFaceSemiBold(Context context){
        if(mSemiBoldFontTypeface == null){
            mSemiBoldFontTypeface = ResourcesCompat.getFont(context, R.font.noigroteskfoxtel_semibold);
        }
        return mSemiBoldFontTypeface;
    }

    public static Typeface getTypeface(Context context, AttributeSet attr) {
        if (attr == null) {
            return getTypeFaceRegular(context);
        }

        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.EpgTextview);

        try {

            int typefaceAttr = typedArray.getInt(R.styleable.EpgTextview_epgTextStyle, STYLE_REG);

            switch (typefaceAttr) {

                case STYLE_REG_ITALIC:
                    return getTypeFaceRegularItalic(context);
                case STYLE_REG:
                    return getTypeFaceRegular(context);

                case STYLE_BOLD:
                    return getTypeFaceBold(context);

                case STYLE_SEMI_BOLD:
                    return getTypeFaceSemiBold(context);

                default:
                    return getTypeFaceRegular(context);
            }
        } finally {
            typedArray.recycle();
        }
    }

    public static boolean isDateToday(long timestamp) {
        return android.text.format.DateUtils.isToday(timestamp * 1000L);
    }

    public static boolean isNumeric(String str) {
        try {
            double d = Double.parseDouble(str);
        } catch (Exception nfe) {
            return false;
        }
        return true;
    }

    public static boolean isSameDay(long timeStamp1, long timeStamp2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        cal1.setTimeInMillis(timeStamp1 * 1000L);
        cal2.setTimeInMillis(timeStamp2 * 1000L);

        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    public static String replace00withEmptySpace(String time){
        String result;

        if(time.contains(":00")){
            String target = ":00";
            String replacement = "";
            result = time.replace(target, replacement);
        }else{
            result = time;
        }

        return result;
    }

    public static void setHTMLText(TextView tv, String desc) {
        Spanned span = Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY);
        tv.setText(span);
    }

    public static String timeLeft(long expirationDateInSeconds) {

        final String ENDS_TODAY = "Offer ends today!";
        final String ENDS_TOMORROW = "Offer ends tomorrow!";
        final String ENDS_IN = "Offer ends in ";
        final String ENDS_ONE_WEEK = "Limited time offer!";

        final String DAYS = " days!";

        final int ONE_DAY = 1;
        final int TWO_DAYS = 2;
        final int ONE_WEEK = 7;

        String value = "";

        long currentTime = System.currentTimeMillis() / 1000;

        long diffInSeconds = expirationDateInSeconds - currentTime;

        float diff = (float) diffInSeconds / 86400;

        diff = diff + 0.5F;

        int diffInDays = (int) diff;

        if (((float) diffInDays - diff) % 2 == 0) {
            diffInDays = (int) ((float) diffInSeconds / 86400);
        }

        if (diffInDays == 0) {
            value = ENDS_TODAY;
        } else if (diffInDays == ONE_DAY) {
            value = ENDS_TOMORROW;
        } else if (diffInDays >= TWO_DAYS && diffInDays <= ONE_WEEK) {
            value = ENDS_IN + diffInDays + DAYS;
        } else {
            value = ENDS_ONE_WEEK;
        }

        return value;

    }


    public static String getFormattedDate(String format, long timestampSeconds, int daysToAdd){
        String parsedDate = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timestampSeconds * 1000L);

            if(daysToAdd > 0){
                cal.add(Calendar.DAY_OF_MONTH, daysToAdd);
            }

            parsedDate = simpleDateFormat.format(cal.getTime());

            parsedDate = convertTimeToLowerCase(parsedDate);

        } catch (Exception e) {

        }

        return parsedDate;
    }


    public static String getFormattedDate(String format, long timestampSeconds){
        String parsedDate = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timestampSeconds * 1000L);

            parsedDate = simpleDateFormat.format(cal.getTime());

            parsedDate = convertTimeToLowerCase(parsedDate);

        } catch (Exception e) {

        }

        return parsedDate;
    }

    public static String getFormattedDate(String formatFuture, String formatToday, long  timestampSeconds){
        String parsedDate = "";
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timestampSeconds * 1000L);

            if (android.text.format.DateUtils.isToday(timestampSeconds * 1000L)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatToday, Locale.US);
                parsedDate = simpleDateFormat.format(cal.getTime());

            }else{
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatFuture, Locale.US);
                parsedDate = simpleDateFormat.format(cal.getTime());
            }

            parsedDate = convertTimeToLowerCase(parsedDate);

        } catch (Exception e) {

        }

        return parsedDate;
    }


    public static String getFormattedDate(String formatFuture, String formatToday, long  timestampSeconds, boolean convertToLowercase){
        String parsedDate = "";
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timestampSeconds * 1000L);

            if (android.text.format.DateUtils.isToday(timestampSeconds * 1000L)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatToday, Locale.US);
                if(convertToLowercase){
                    parsedDate = convertTimeToLowerCase(simpleDateFormat.format(cal.getTime()));
                }else{
                    parsedDate = simpleDateFormat.format(cal.getTime());
                }

            }else{
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatFuture, Locale.US);
                if(convertToLowercase){
                    parsedDate = convertTimeToLowerCase(simpleDateFormat.format(cal.getTime()));
                }else{
                    parsedDate = simpleDateFormat.format(cal.getTime());
                }
            }


        } catch (Exception e) {

        }

        return parsedDate;
    }

}
