/*
 * Builds the protobuf file descriptor for the rewards-track Content message, which pairs currency
 * rewards with item rewards. The descriptor is parsed from an embedded definition at class
 * initialization and linked to the wallet currency descriptor. The message descriptor and the
 * accessor table are then taken from it. This class shares its simple name with the shared-module
 * ContentProto, so code that needs the other one must name it by its full package.
 */
package com.dorrevo.eventscatalog.catalog.modules.rewardstrack;

import com.google.protobuf.Descriptors;
import com.dorrevo.eventscatalog.catalog.modules.wallet.WalletCurrencyProto;

public final class ContentProto {

  /**
   * If the wallet dependency fails to link, building this fails during class initialization, and
   * every later use of the class fails too.
   */
  private static Descriptors.FileDescriptor descriptor =
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
          new String[] {
            "\n*catalog/modules/rewardstrack/content.proto\022\034"
                    + "catalog.modules.rewardstrack\032,catalog/mod"
                    + "ules/wallet/wallet_currency.proto\"a\n"
                    + "\007Content\022@\n"
                    + "\020currency_rewards\030\001 \003(\0132&.catalog.mod"
                    + "ules.wallet.WalletCurrency\022\024\n"
                    + "\014item_rewards\030\002 \003(\tB\317\001\n;com.dorrevo.eventscatalog.catalog.module"
                    + "s.rewardstrackB\014ContentProtoP\001Z[src.code"
                    + "base.example/eventscatalog/eventscatalog"
                    + "-proto/lang/go/catalog/modules/rewardstr"
                    + "ack\242\002\003CMR\252\002\034Catalog.Modules.Rewardstrackb"
                    + "\006proto3"
          },
          new Descriptors.FileDescriptor[] {
            com.dorrevo.eventscatalog.catalog.modules.wallet
                .WalletCurrencyProto.getDescriptor(),
          });
  /**
   * Index 0 is the first message type in the file, the one the two accessor names below belong to.
   */
  static final Descriptors.Descriptor internal_static_catalog_modules_rewardstrack_Content_descriptor =
      getDescriptor().getMessageTypes().get(0);
  /**
   * Position 0 names the first field and position 1 the second. Reordering or renaming an entry
   * pairs reflection accessors with the wrong field.
   */
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_catalog_modules_rewardstrack_Content_fieldAccessorTable =
      new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
          internal_static_catalog_modules_rewardstrack_Content_descriptor,
          new String[] {
            "CurrencyRewards", "ItemRewards",
          });

  static {
    // Returns the already-built wallet descriptor. The class is initialized at most once, so this
    // repeats no work.
    WalletCurrencyProto.getDescriptor();
  }

  /**
   * No instances; the class only carries static descriptor state.
   */
  private ContentProto() {}

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Registers nothing, so callers can register every file class the same way without effect here.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
}
