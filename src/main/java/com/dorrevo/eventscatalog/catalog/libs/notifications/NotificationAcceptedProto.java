/*
 * Holds the protobuf file descriptor for the NotificationAccepted message and the reflection table
 * built from it. The static initializer rebuilds the file descriptor from its serialized form,
 * linking it to NotificationSourceProto's descriptor as a dependency. It then takes the first
 * message type and builds a field accessor table over it. getDescriptor exposes the result, while
 * the message descriptor and accessor table stay package-private.
 */
package com.dorrevo.eventscatalog.catalog.libs.notifications;

public final class NotificationAcceptedProto {
  private NotificationAcceptedProto() {}
  /**
   * No extensions are declared here, so this overload registers nothing; the ExtensionRegistry
   * overload forwards to it.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // ExtensionRegistry extends ExtensionRegistryLite, so the cast selects the Lite overload
    // instead of recursing into this one.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_libs_notifications_NotificationAccepted_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_libs_notifications_NotificationAccepted_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized FileDescriptorProto of notification_accepted.proto
    String[] descriptorData = {
      "\n6catalog/libs/notifications/notification_accep" +
      "ted.proto\022\032catalog.libs.notifications\0324c" +
      "atalog/libs/notifications/notification_so" +
      "urce.proto\"\275\001\n\024NotificationAccepted\022\n\n\002id" +
      "\030\001 \001(\t\022\r\n\005title\030\002 \001(\t\022\014\n\004body\030\003 \001(\t\022>\n\006s" +
      "ource\030\004 \001(\0162..catalog.libs.notifications." +
      "NotificationSource\022\'\n\037accept_time_second" +
      "s_since_epoch\030\005 \001(\003\022\023\n\013campaign_id\030\006 \001(\tB" +
      "\326\001\n9com.dorrevo.eventscatalog.catalog" +
      ".libs.notificationsB\031NotificationAccepte" +
      "dProtoP\001ZYgit.vendorhq.example/eventscat" +
      "alog/eventscatalog-proto/lang/go/catalog" +
      "/libs/notifications\242\002\003CLN\252\002\032Catalog.Libs" +
      ".Notificationsb\006proto3"
    };
    // Dependencies are passed in import order; calling NotificationSourceProto.getDescriptor here
    // forces that class to initialize first, so the NotificationSource enum type can be resolved.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.dorrevo.eventscatalog.catalog.libs.notifications.NotificationSourceProto.getDescriptor(),
        });
    // Index 0 is the first message type declared in the file; adding a message ahead of it in the
    // .proto would shift what this picks up.
    internal_static_catalog_libs_notifications_NotificationAccepted_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are camel-cased field names in field order; FieldAccessorTable uses them to find
    // the matching accessor methods by reflection, so a mismatch breaks reflective access.
    internal_static_catalog_libs_notifications_NotificationAccepted_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_libs_notifications_NotificationAccepted_descriptor,
        new String[] { "Id", "Title", "Body", "Source", "AcceptTimeSecondsSinceEpoch", "CampaignId", });
    // The result is discarded; the call only ensures the dependency class is initialized.
    com.dorrevo.eventscatalog.catalog.libs.notifications.NotificationSourceProto.getDescriptor();
  }
}
