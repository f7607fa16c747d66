package com.eldatec.libs.pomelo.protocol;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.eldatec.libs.pomelo.exception.PomeloException;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the handshake messages that are sent between
 * the client and the server in order to keep the connection
 * to Pomelo server alive and to handshake certain configuration data.
 */
public class PomeloHandshake {
    private static final String HANDSHAKE_SYS = "sys";
    private static final String HANDSHAKE_DICT = "dict";
    private static final String HANDSHAKE_PROTOS = "protos";
    private static final String HANDSHAKE_USER = "user";
    private static final String HANDSHAKE_SYS_TYPE = "type";
    private static final String HANDSHAKE_SYS_VERSION = "version";
    private static final String HANDSHAKE_PROTOS_SERVER = "server";
    private static final String HANDSHAKE_PROTOS_CLIENT = "client";
    private static final String HANDSHAKE_CODE = "code";
    private static final String HANDSHAKE_SYS_HEARTBEAT = "heartbeat";

    private static final int OK_STATUS_CODE = 200;

    private BiMap<String, String> m_routes = HashBiMap.create();
    private JSONObject m_serverProtos;
    private JSONObject m_clientProtos;
    private long m_heartbeatInterval = 0;
    private long m_heartbeatTimeout = 0;
    private long m_responsivenessTimeout = 0;

    public JSONObject getClientProtos() {
        return m_clientProtos;
    }

    public JSONObject getServerProtos() {
        return m_serverProtos;
    }

    public long getHeartbeatInterval() {
        return m_heartbeatInterval;
    }

    
    public long getHeartbeatTimeout() {
        return m_heartbeatTimeout;
    }
    
    public long getResponsivenessTimeout() {
    	return m_responsivenessTimeout;
    }

    public boolean hasRoute(String route) {
        return m_routes.inverse().get(route) != null;
    }

    public String getRoute(String msgCode) {
        return m_routes.get(msgCode);
    }

    public String getRouteCode(String route) {
        return m_routes.inverse().get(route);
    }

    @Override
    public String toString() {
        String handshakeStr = "Heartbeat interval: " + m_heartbeatInterval + "; timeout: " +  m_heartbeatTimeout + "; responsiveness timeout: " + m_responsivenessTimeout + "\n";
        handshakeStr += "Routes: " + m_routes +"\n";
        handshakeStr += "Client protos: " + m_clientProtos + "\n";
        handshakeStr += "Server protos: " + m_serverProtos;
        return handshakeStr;
    }

    /**
     * Creates the body of the client's handshake message containing system parameters and
     * application specific data. In this case, we are not saving any additional data aside
     * from content type and version.
     * @param type Content type.
     * @param version Content version.
     * @return A JSON string representing the body of the client's handshake request.
     */
    public static String serialize(String type, String version) throws PomeloException {
        try {
            // create system data
            JSONObject handshake = new JSONObject();
            JSONObject sys = new JSONObject();
            sys.put(HANDSHAKE_SYS_TYPE, type);
            sys.put(HANDSHAKE_SYS_VERSION, version);

            handshake.put(HANDSHAKE_SYS, sys);

            // create dummy user data
            JSONObject user = new JSONObject();
            handshake.put(HANDSHAKE_USER, user);

            return handshake.toString();
        } catch (JSONException e) {
            throw new PomeloException("Client created handshake with invalid content.", e);
        }
    }

    /**
     * Parses a handshake response to see if the handshake was successful.
     * @param handshakeBody The body of the handshake response.
     * @return A PomeloHandshake object containing the data sent back from the handshake.
     * @throws PomeloException If the body is not valid JSON or the response code is not OK.
     */
    public static PomeloHandshake deserialize(String handshakeBody) throws PomeloException {
        try {
            return deserialize(new JSONObject(handshakeBody));
        } catch (JSONException e) {
            throw new PomeloException("Invalid handshake body.", e);
        }
    }

    public static PomeloHandshake deserialize(JSONObject handshakeJson) throws PomeloException {
        JSONObject sysData;
        JSONObject protos;
        JSONObject routeDict;

        PomeloHandshake handshake = new PomeloHandshake();
        int code = handshakeJson.optInt(HANDSHAKE_CODE);
        // make sure the status code returned is OK
        if (code != OK_STATUS_CODE) {
            throw new PomeloException("Invalid handshake response code (" + code + ")");
        }

        if (handshakeJson.has(HANDSHAKE_SYS)) {
            sysData = handshakeJson.optJSONObject(HANDSHAKE_SYS);
        } else {
            sysData = new JSONObject();
        }

        if (sysData.has(HANDSHAKE_DICT)) {
            routeDict = sysData.optJSONObject(HANDSHAKE_DICT);
        } else {
            routeDict = new JSONObject();
        }

        if (sysData.has(HANDSHAKE_PROTOS)) {
            protos = sysData.optJSONObject(HANDSHAKE_PROTOS);
        } else {
            protos = new JSONObject();
        }

        handshake.m_serverProtos = protos.optJSONObject(HANDSHAKE_PROTOS_SERVER);
        handshake.m_clientProtos = protos.optJSONObject(HANDSHAKE_PROTOS_CLIENT);

        // extract the heartbeat interval and timeout (times 1000 to convert to milliseconds)
        handshake.m_heartbeatInterval = sysData.optLong(HANDSHAKE_SYS_HEARTBEAT, 0) * 1000;
        handshake.m_heartbeatTimeout = handshake.m_heartbeatInterval * 2;
        handshake.m_responsivenessTimeout = Math.round( handshake.m_heartbeatInterval / 2.0 );
        
        // extract routing data
        Iterator<String> routeDictIter = routeDict.keys();
        while (routeDictIter.hasNext()) {
            String route = routeDictIter.next();
            String identifier = routeDict.optString(route);

            handshake.m_routes.put(identifier, route);
        }

        return handshake;
    }
}
