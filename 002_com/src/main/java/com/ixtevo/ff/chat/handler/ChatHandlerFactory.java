/*
 * Maps a message kind to the controller and action that ChatHandler pairs. The two switches are
 * independent, so a kind must be listed in both to get matching behaviour. Any unlisted kind, such
 * as 260 or 263 from the message factories, falls to TextController and TextAction.
 */
package com.ixtevo.ff.chat.handler;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.handler.action.ChatAction;
import com.ixtevo.ff.chat.handler.action.FileAction;
import com.ixtevo.ff.chat.handler.action.ImageAction;
import com.ixtevo.ff.chat.handler.action.TextAction;
import com.ixtevo.ff.chat.handler.controller.ChatController;
import com.ixtevo.ff.chat.handler.controller.FriendRequestController;
import com.ixtevo.ff.chat.handler.controller.ForwardController;
import com.ixtevo.ff.chat.handler.controller.PlainController;
import com.ixtevo.ff.chat.handler.controller.TextController;

public class ChatHandlerFactory {

    public static ChatController createController(BaseMessage message, ChatCallback success) {
        ChatController controller;
        // The callback goes to every controller and is what finish() invokes once execute
        // completes.
        switch (message.getKind()) {
            case 1:
                controller = new TextController(message, success);
                break;
            case 4:
                controller = new ForwardController(message, success);
                break;
            case 5:
                controller = new PlainController(message, success);
                break;
            // Kind 255 gets FriendRequestController, which reads a card payload, while its action
            // below stays a TextAction.
            case 255:
                controller = new FriendRequestController(message, success);
				break;
            default:
                controller = new TextController(message, success);
                break;
        }
        return controller;
    }

    public static ChatAction createAction(BaseMessage message) {
        ChatAction action;
        switch (message.getKind()) {
            case 1:
            case 255:
                action = new TextAction(message);
                break;
            // Kind 4, produced by both factories' newPing, maps to ImageAction here and
            // ForwardController above.
            case 4:
                action = new ImageAction(message);
                break;
            case 5:
                action = new FileAction(message);
                break;
            default:
                action = new TextAction(message);
                break;
        }
        return action;
    }
}
