package com.garvotro.epg.ui.customview.actionbar
