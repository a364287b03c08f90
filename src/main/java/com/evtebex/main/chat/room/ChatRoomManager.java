/*
 * Keeps a process-wide registry of ChatRoom objects keyed by room number and forwards per-room
 * calls, such as recording or querying a state, destroying the room or fetching its Agora thread,
 * to the matching room. When no room is registered under the number, each call logs an error and
 * returns nothing, false or null. Destroyed rooms are never removed from the map;
 * getLatestNotDestroyedChatRoom scans it in insertion order and keeps the last room still live.
 */
package com.evtebex.main.chat.room;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.chat.agora.AgoraRtcThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomManager {

  private static final String TAG = "ChatRoomManager";

  private static Singleton<ChatRoomManager> singleton = new Singleton<ChatRoomManager>() {
    @Override
    public ChatRoomManager instance() {
      return new ChatRoomManager();
    }
  };

  // Kept in the order the rooms were created, so the last live room found is the newest.
  private Map<String, ChatRoom> mChatRoomMap = Collections.synchronizedMap(new LinkedHashMap<>());

  public static ChatRoomManager instance() {
    return singleton.getInstance();
  }

  /**
   * A state for an unknown room is logged and dropped.
   */
  public void addRoomState(String roomId, int roomState) {
    ChatRoom chatRoom = mChatRoomMap.get(roomId);
    if (chatRoom == null) {
      LogFacade.error(TAG, "addRoomState -> not find ChatRoom(" + roomId + ")");
      return;
    }
    chatRoom.addRoomState(roomState);
  }

  /**
   * An unknown room returns false, so callers cannot tell a missing room from a missing state.
   */
  public boolean containsRoomState(String roomId, int roomState) {
    ChatRoom chatRoom = mChatRoomMap.get(roomId);
    if (chatRoom == null) {
      LogFacade.error(TAG, "containsRoomState -> not find ChatRoom(" + roomId + ")");
      return false;
    }
    return chatRoom.containsState(roomState);
  }

  /**
   * The key is roomInfo.getRoomNumber(), while roomId goes only to ChatRoom.create. Creating again
   * with the same room number replaces the old room but keeps the original position in the map's
   * order.
   */
  public void create(String roomId, RoomInfo roomInfo) {
    ChatRoom chatRoom = new ChatRoom();
    chatRoom.create(roomId, roomInfo);
    mChatRoomMap.put(roomInfo.getRoomNumber(), chatRoom);
  }

  /**
   * The room is destroyed but left in the map, so later lookups still find it.
   */
  public void destroyRoom(String roomNumber) {
    ChatRoom chatRoom = mChatRoomMap.get(roomNumber);
    if (chatRoom == null) {
      LogFacade.error(TAG, "destroyRoom -> not find ChatRoom(" + roomNumber + ")");
      return;
    }
    chatRoom.destroy();
  }

  public AgoraRtcThread getAgoraThread(String roomNumber) {
    ChatRoom chatRoom = mChatRoomMap.get(roomNumber);
    if (chatRoom == null) {
      LogFacade.error(TAG, "getAgoraThread -> not find ChatRoom(" + roomNumber + ")");
      return null;
    }
    return chatRoom.getAgoraThread();
  }

  /**
   * Example: rooms A, B and C created in that order with C destroyed returns B; an empty map or
   * only destroyed rooms returns null.
   */
  public ChatRoom getLatestNotDestroyedChatRoom() {
    ChatRoom latestRoom = null;
    // The copy is taken under the map's lock (toArray), so a room created meanwhile is no fault.
    List<String> keySet = new ArrayList<>(mChatRoomMap.keySet());
    for (String roomNumber : keySet) {
      ChatRoom chatRoom = mChatRoomMap.get(roomNumber);
      if (chatRoom == null) {
        continue;
      }
      if (!chatRoom.isDestroyed()) {
        latestRoom = chatRoom;
      }
    }
    return latestRoom;
  }
}
