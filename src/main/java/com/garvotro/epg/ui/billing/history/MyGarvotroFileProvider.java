/*
 * Inherits all its behaviour from the AndroidX FileProvider and adds no members.
 */
package com.garvotro.epg.ui.billing.history;

import androidx.core.content.FileProvider;

public class MyGarvotroFileProvider extends FileProvider {

}
