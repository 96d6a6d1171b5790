/*
 * Sorts file models newest first by swapping the arguments into Long.compare: with old at 1000000
 * ms and new at 2000000 ms, compare(old, new) is positive, so new goes ahead.
 */
package com.talnedor.birthinvite.utils;

import com.talnedor.birthinvite.viewmodel.certificate_FileModel;

import java.util.Comparator;

// Newest saved creation first.
public class certificate_FileComparator implements Comparator<certificate_FileModel> {
    @Override
    public int compare(certificate_FileModel first, certificate_FileModel second) {
        return Long.compare(second.getFile().lastModified(), first.getFile().lastModified());
    }
}
