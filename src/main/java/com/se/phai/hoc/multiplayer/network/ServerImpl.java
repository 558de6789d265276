/*
 * Hosts the game over kryonet: it hands each connecting client one of seven player ids, records
 * the most recent command byte and its sender, and broadcasts compressed world snapshots by UDP.
 * The listener runs on kryonet's thread and writes whoisInUse and lastCommand, while the game loop
 * polls getLastCommand and calls sendSnapshot.
 */
package com.se.phai.hoc.multiplayer.network;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;
import com.se.phai.hoc.multiplayer.common.gameobjects.BaseState;
import com.se.phai.hoc.multiplayer.server.gamecommands.BaseCommand;
import com.obvirio.universe.wu.utils.CompressionUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ServerImpl {
    private Server server;

    public boolean isStarted = false;

    /**
     * Index 0 is the last command byte and index 1 the id of the client that sent it; -128 in
     * either means none.
     */
    private byte[] lastCommand = {-128, -128};

    /**
     * Slot i is taken by the player with id i + 1, so ids run from 1 to 7.
     */
    private boolean whoisInUse[] = new boolean[7];

    /**
     * Lets the listener keep each client's id on its connection; newConnection returns this type,
     * so the casts in the listener always hold.
     */
    private static final class UserConnection extends Connection {
        public byte whois;
    }

    public ServerImpl() {

    }

    public void start() {
        isStarted = true;
        server = new Server() {
            @Override
            protected Connection newConnection() {
                return new UserConnection();
            }
        };

        Kryo kryo = server.getKryo();
        kryo.register(byte[].class);

        server.addListener(new Listener() {
            @Override
            public void connected(Connection connection) {
                super.connected(connection);
                UserConnection conn = (UserConnection) connection;
                boolean founded = false;
                // Takes the lowest free slot: with ids 1 and 2 in use, the next client gets id 3.
                for (int i = 0; i < whoisInUse.length; i++) {
                    if (!whoisInUse[i]) {
                        founded = true;
                        whoisInUse[i] = true;
                        conn.whois = (byte) (i + 1);
                        break;
                    }
                }

                if (!founded) {
                    // When all seven slots are taken, the client is closed and keeps the default
                    // id 0.
                    conn.close();
                } else {
                    // The id goes out as a single-byte TCP message, which the client recognises by
                    // its length of one.
                    conn.sendTCP(new byte[]{conn.whois});
                }

            }

            @Override
            public void disconnected(Connection connection) {
                super.disconnected(connection);
                UserConnection conn = (UserConnection) connection;
                // connections rejected for lack of a free slot never got an id
                if (conn.whois > 0) {
                    whoisInUse[conn.whois - 1] = false;
                }
            }

            @Override
            public void received(Connection connection, Object object) {
                super.received(connection, object);
                if (object instanceof byte[]) {
                    byte[] commandArray = (byte[]) object;
                    // Empty arrays are ignored; only the first byte of a command message is read.
                    if (commandArray.length > 0) {
                        byte command = commandArray[0];
                        UserConnection conn = (UserConnection) connection;

                        // ignore repeated bomb drops and detonations of the same client
                        if (lastCommand[0] == BaseCommand.DETONATE &&
                                command == BaseCommand.DETONATE && lastCommand[1] == conn.whois) {
                            // -128 means no command. Example: DETONATE, DETONATE, DETONATE from
                            // one client becomes DETONATE, -128, DETONATE, because the stored -128
                            // no longer matches.
                            command = -128;
                        } else if (lastCommand[0] == BaseCommand.DROP_BOMB &&
                                command == BaseCommand.DROP_BOMB && lastCommand[1] == conn.whois) {
                            command = -128;
                        }

                        // Each message overwrites the previous one, so a caller sees only the
                        // newest command and its sender.
                        lastCommand[0] = command;
                        lastCommand[1] = conn.whois;
                    }
                }
            }
        });

        // opens the TCP and UDP ports
        try {
            server.bind(54555, 54556);
            server.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the taken slots, so the result is between 0 and 7.
     */
    public byte connectionsCount() {
        byte answer = 0;

        for (int i = 0; i < whoisInUse.length; i++) {
            if (whoisInUse[i]) {
                answer++;
            }
        }

        return answer;
    }

    public void stop() {
        server.stop();
        isStarted = false;
    }

    public void sendSnapshot(Array<BaseState> states) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        // States are written back to back in list order, which is the order the client decodes
        // them in; the client casts element 0 to GameLevelState.
        for (int i = 0; i < states.size; ++i) {
            states.get(i).fillBinary(dos);
        }

        byte[] sending = baos.toByteArray();

        try {
            sending = CompressionUtils.compress(sending);
        } catch (Exception e) {
            // If compression fails, this snapshot is skipped and clients keep the one they had.
            return;
        }

        server.sendToAllUDP(sending);
    }

    public byte[] getLastCommand() {
        // Returns the live array, not a copy.
        return lastCommand;
    }
}
