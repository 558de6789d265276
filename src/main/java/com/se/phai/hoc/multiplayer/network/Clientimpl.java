/*
 * Connects to a game host over kryonet and keeps the newest decoded world snapshot and the player
 * id the host assigned. start() tries candidate addresses in order until one connects. After that,
 * kryonet's thread delivers byte arrays to the listener, which stores a one-byte message as the id
 * and decodes longer ones into states. The game thread reads both through getState and getWhois
 * under statesSync.
 */
package com.se.phai.hoc.multiplayer.network;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.se.phai.hoc.multiplayer.common.gameobjects.BaseState;
import com.obvirio.universe.wu.utils.CompressionUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class Clientimpl {
    private Client client;
    public Array<String> ipListCache;

    public interface IpAddressesGetter {
        void onIpAddressesReceived(Array<String> ipAddress);
    }

    /**
     * Supplies the fixed candidate host list, ending with the local machine; start() runs it on
     * the calling thread, so connecting blocks the caller.
     */
    public Runnable connector = new Runnable() {
        @Override
        public void run() {
            Array<String> ips = new Array<String>();
            ips.add("192.168.43.1");
            ips.add("192.168.1.1");
            ips.add("192.168.1.2");
            ips.add("192.168.1.3");
            ips.add("192.168.1.4");
            ips.add("192.168.1.5");
            ips.add("127.0.0.1");

            onIpAddressesReceived(ips);
        }
    };

    public boolean isStarted = false;


    private Array<BaseState> states = new Array<BaseState>();
    /**
     * -128 means no id has arrived yet; the host assigns ids from 1 upward.
     */
    private byte whois = -128;
    private Object statesSync = new Object();

    public Clientimpl() {
    }

    public void start() {
        isStarted = true;

        client = new Client();

        Kryo kryo = client.getKryo();
        // Registration has to match the host, which also registers only byte[].
        kryo.register(byte[].class);

        // Started before connecting so that kryonet's update thread is running while connect
        // blocks.
        client.start();
        client.addListener(new BomberListener());
        // The list is cached after the first run, so a restart after stop() retries the same
        // addresses without rebuilding them.
        if (ipListCache == null) {
            connector.run();
        } else {
            onIpAddressesReceived(ipListCache);
        }
    }


    public void onIpAddressesReceived(Array<String> ipAddresses) {
        ipListCache = ipAddresses;

        // connect to the first address that answers
        for (String address : ipAddresses) {
            try {
                // Waits up to 500 ms per address on the host's TCP and UDP ports. A failure moves
                // on to the next address and a success ends the loop; if every address fails, the
                // client stays unconnected.
                client.connect(500, address, 54555, 54556);
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }
            break;
        }

    }

    public void stop() {
        client.stop();
        isStarted = false;
    }

    public void sendCommand(byte command) {
        client.sendTCP(new byte[]{command});
    }

    public Array<BaseState> getState() {
        synchronized (statesSync) {
            // Returns the published list itself; the listener never changes a list once published,
            // it only swaps in a new one.
            return states;
        }
    }

    public byte getWhois() {
        synchronized (statesSync) {
            return whois;
        }
    }


    private final class BomberListener extends Listener {

        @Override
        public void received(Connection connection, Object object) {
            if (object instanceof byte[]) {
                byte[] states = (byte[]) object;

                // a single byte is the player id assigned by the server
                if (states.length == 1) {
                    synchronized (statesSync) {
                        whois = states[0];
                    }
                } else {
                    try {
                        states = CompressionUtils.decompress(states);
                    } catch (Exception e) {
                        // A payload that fails to decompress is dropped, and the previous snapshot
                        // stays visible.
                        return;
                    }


                    ByteArrayInputStream basis = new ByteArrayInputStream(states);
                    DataInputStream dis = new DataInputStream(basis);
                    Array<BaseState> tempStates = new Array<BaseState>(true, 1000);
                    try {
                        // Decodes states back to back until the stream is empty; on a read error
                        // the states decoded so far are still published.
                        while (dis.available() > 0) {
                            BaseState next = BaseState.loadByType(dis);
                            tempStates.add(next);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    synchronized (statesSync) {
                        Clientimpl.this.states = tempStates;
                    }
                }
            }
        }
    }
}
