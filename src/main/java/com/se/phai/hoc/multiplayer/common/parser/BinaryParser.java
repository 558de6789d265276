/*
 * Contract for objects that write themselves to, and read themselves back from, a data stream.
 */
package com.se.phai.hoc.multiplayer.common.parser;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public interface BinaryParser {

    void parseBinary(DataInputStream dis);

    void fillBinary(DataOutputStream dos);
}
