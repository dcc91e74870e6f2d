// Stand-in for Umeng social's entity (not served): what a callback is handed; the app reads nothing from it.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
