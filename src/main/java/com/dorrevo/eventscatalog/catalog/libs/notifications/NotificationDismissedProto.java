/*
 * Holds the protobuf file descriptor for the NotificationDismissed message and its reflection
 * accessor table. The static initializer turns the serialized descriptor into a FileDescriptor,
 * resolving it against NotificationSourceProto's descriptor. It then selects the first message
 * type and wraps it in a field accessor table. Only getDescriptor is public, and the two
 * per-message fields are shared within the package.
 */
package com.dorrevo.eventscatalog.catalog.libs.notifications;

public final class NotificationDismissedProto {
  private NotificationDismissedProto() {}
  /**
   * This overload is empty because the file declares no extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast routes the full registry to the Lite overload, since ExtensionRegistry is a
    // subclass of ExtensionRegistryLite.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_libs_notifications_NotificationDismissed_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_libs_notifications_NotificationDismissed_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized FileDescriptorProto of notification_dismissed.proto
    String[] descriptorData = {
      "\n7catalog/libs/notifications/notification_dism" +
      "issed.proto\022\032catalog.libs.notifications\032" +
      "4catalog/libs/notifications/notification_" +
      "source.proto\"\301\001\n\025NotificationDismissed\022\n\n\002" +
      "id\030\001 \001(\t\022\r\n\005title\030\002 \001(\t\022\014\n\004body\030\003 \001(\t\022>\n\006" +
      "source\030\004 \001(\0162..catalog.libs.notification" +
      "s.NotificationSource\022*\n\"dismissed_time_se" +
      "conds_since_epoch\030\005 \001(\003\022\023\n\013campaign_id\030\006 " +
      "\001(\tB\327\001\n9com.dorrevo.eventscatalog.cat" +
      "alog.libs.notificationsB\032NotificationDis" +
      "missedProtoP\001ZYgit.vendorhq.example/event" +
      "scatalog/eventscatalog-proto/lang/go/cata" +
      "log/libs/notifications\242\002\003CLN\252\002\032Catalog.Li" +
      "bs.Notificationsb\006proto3"
    };
    // The dependency array must follow the file's imports; fetching NotificationSourceProto's
    // descriptor here runs its static initializer before this build.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.dorrevo.eventscatalog.catalog.libs.notifications.NotificationSourceProto.getDescriptor(),
        });
    // Takes the message at position 0, the first message defined in the file; this depends on
    // declaration order in the .proto.
    internal_static_catalog_libs_notifications_NotificationDismissed_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The field names listed here are in declaration order, including
    // DismissedTimeSecondsSinceEpoch where the accepted variant has AcceptTimeSecondsSinceEpoch.
    // Reflection looks up accessors by these names, so they must match the fields.
    internal_static_catalog_libs_notifications_NotificationDismissed_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_libs_notifications_NotificationDismissed_descriptor,
        new String[] { "Id", "Title", "Body", "Source", "DismissedTimeSecondsSinceEpoch", "CampaignId", });
    // Called only for its side effect of initializing the dependency; the returned descriptor is
    // ignored.
    com.dorrevo.eventscatalog.catalog.libs.notifications.NotificationSourceProto.getDescriptor();
  }
}
