package com.quadeto.whatsapp.media.event;

import androidx.annotation.Keep;

/**
 * 快速清理数据有变更
 */
@Keep
public class QuickCleanDataChangedEvent {
}
