/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import java.util.ArrayList;
import java.util.List;

public class ContactsData {
    private final List<ContactDetailData> emails = new ArrayList<>();
    private final List<ContactDetailData> faxes = new ArrayList<>();
    private final List<ContactDetailData> phones = new ArrayList<>();
    private final List<ContactDetailData> websites = new ArrayList<>();

    public Iterable<ContactDetailData> getEmails() {
        return emails;
    }

    public Iterable<ContactDetailData> getFaxes() {
        return faxes;
    }

    public Iterable<ContactDetailData> getPhones() {
        return phones;
    }

    public Iterable<ContactDetailData> getWebsites() {
        return websites;
    }
}
