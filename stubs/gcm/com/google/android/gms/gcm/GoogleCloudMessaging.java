/*
 * Stand-in for play-services-gcm's GoogleCloudMessaging, which no registry serves here: only the
 * token scope the app asks for.
 */
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
