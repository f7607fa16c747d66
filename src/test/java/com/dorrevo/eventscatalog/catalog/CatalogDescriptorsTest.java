/*
 * Finds every generated protobuf holder class (a class whose name ends in Proto) under this
 * package on the test classpath and loads each one's file descriptor. For each, it builds a
 * DynamicMessage of the file's first message type, setting every singular field that is not itself
 * a message. It then checks that parsing the message's bytes gives back an equal message. valueFor
 * picks one fixed value per Java type.
 */
package com.dorrevo.eventscatalog.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.DynamicMessage;

import org.junit.Test;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

/**
 * Every event-catalog holder in the build loads its descriptor, and a message of its first type,
 * with its scalar fields set, survives serialization and parsing.
 */
public class CatalogDescriptorsTest {

    @Test
    public void everyHolderLoadsItsDescriptorAndRoundTripsAMessage() throws Exception {
        List<String> holders = new ArrayList<>();
        String pkg = getClass().getPackage().getName();
        // getResources returns every classpath root that holds the package's folder, so holder
        // classes from each output root are collected.
        for (URL dir : Collections.list(getClass().getClassLoader().getResources(pkg.replace('.', '/')))) {
            Path root = Paths.get(dir.toURI());
            try (Stream<Path> files = Files.walk(root)) {
                // Paths are taken relative to the package folder, for example sub/FooProto.class.
                // The [^$] class rejects nested classes such as FooProto$Bar.class, and the kept
                // path becomes the class name pkg.sub.FooProto.
                files.map(p -> root.relativize(p).toString()).filter(n -> n.matches("[^$]+Proto\\.class"))
                        .forEach(n -> holders.add(pkg + "." + n.replace('/', '.').replaceAll("\\.class$", "")));
            }
        }
        // This keeps the test from passing vacuously when no holder was found.
        assertFalse(holders.isEmpty());
        for (String name : holders) {
            // getDescriptor is static on each holder, so invoke is given null instead of an
            // instance.
            FileDescriptor file = (FileDescriptor) Class.forName(name).getMethod("getDescriptor").invoke(null);
            Descriptor type = file.getMessageTypes().get(0);
            DynamicMessage.Builder builder = DynamicMessage.newBuilder(type);
            for (FieldDescriptor f : type.getFields()) {
                // Repeated fields and message fields are left unset, since valueFor only returns
                // single scalar or enum values.
                if (!f.isRepeated() && f.getJavaType() != FieldDescriptor.JavaType.MESSAGE) {
                    builder.setField(f, valueFor(f));
                }
            }
            DynamicMessage message = builder.build();
            // The holder's name is the failure message, so a failure shows which holder broke.
            assertEquals(name, message, DynamicMessage.parseFrom(type, message.toByteString()));
        }
    }

    private static Object valueFor(FieldDescriptor f) {
        switch (f.getJavaType()) {
            case INT: return 7;
            case LONG: return 7L;
            case FLOAT: return 1.5f;
            case DOUBLE: return 2.5;
            case BOOLEAN: return true;
            case STRING: return "value of " + f.getName();
            case BYTE_STRING: return ByteString.copyFromUtf8(f.getName());
            // After the scalar cases, only ENUM reaches this branch. The last declared value of
            // the enum is used.
            default:
                List<EnumValueDescriptor> values = f.getEnumType().getValues();
                return values.get(values.size() - 1);
        }
    }
}
