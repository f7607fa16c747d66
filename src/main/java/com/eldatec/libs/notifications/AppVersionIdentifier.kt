package com.eldatec.libs.notifications

/** The type of the app-version identifier class that NotificationManager may be given. */
interface AppVersionIdentifier
