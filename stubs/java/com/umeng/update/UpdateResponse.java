// Stand-in for Umeng update's response (not served): never filled, as no update is ever found.
package com.umeng.update;

public class UpdateResponse {
}
