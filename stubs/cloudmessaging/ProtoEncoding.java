/*
 * One shared static encoder.
 */
package cloudmessaging;

/**
 * Stand-in for Firebase Messaging's proto encoder holder: ENCODER = its ProtobufEncoder.
 */
public class ProtoEncoding {
    public static final protoencoding.ProtoStreamEncoder ENCODER = new protoencoding.ProtoStreamEncoder();
}
