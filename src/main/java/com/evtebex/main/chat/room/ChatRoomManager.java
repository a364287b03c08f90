package com.evtebex.main.chat.room;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.chat.agora.AgoraRtcThread;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ChatRoomManager {

  private static final String TAG = "ChatRoomManager";

  private static Singleton<ChatRoomManager> singleton = new Singleton<ChatRoomManager>() {
    @Override
    public ChatRoomManager instance() {
      return new ChatRoomManager();
    }
  };

  private ConcurrentHashMap<String, ChatRoom> mChatRoomMap = new ConcurrentHashMap<>();

  public static ChatRoomManager instance() {
    return singleton.getInstance();
  }

  public void addRoomState(String roomId, int roomState) {
    ChatRoom chatRoom = mChatRoomMap.get(roomId);
    if (chatRoom == null) {
      LogFacade.error(TAG, "addRoomState -> not find ChatRoom(" + roomId + ")");
      return;
    }
    chatRoom.addRoomState(roomState);
  }

  public boolean containsRoomState(String roomId, int roomState) {
    ChatRoom chatRoom = mChatRoomMap.get(roomId);
    if (chatRoom == null) {
      LogFacade.error(TAG, "containsRoomState -> not find ChatRoom(" + roomId + ")");
      return false;
    }
    return chatRoom.containsState(roomState);
  }

  public void create(String roomId, RoomInfo roomInfo) {
    ChatRoom chatRoom = new ChatRoom();
    chatRoom.create(roomId, roomInfo);
    mChatRoomMap.put(roomInfo.getRoomNumber(), chatRoom);
  }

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

  public ChatRoom getLatestNotDestroyedChatRoom() {
    ChatRoom latestRoom = null;
    Set<String> keySet = mChatRoomMap.keySet();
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
