// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.command;

/** Marks a tag that holds an NDEF message; NFCTag declares the NDEF and system file methods themselves. */
public interface NdefCommandInterface {
}
