/*
 * Serves message-store requests by integer key against a DbManager database named by the
 * application's config. Each request's data carries the input, and results go back through
 * response.setData. Most lookups, updates and deletes are limited to the userId stored in
 * MampPreferences, using where clauses built from quoted strings. The two list requests and the
 * search sleep 200 ms before querying.
 */
package unnamed;

import android.util.Log;

import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.db.DbManager;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;
import com.belnevia.solrifen.activity.v5.entity.MessageEntity;
import com.belnevia.solrifen.application.LauncherApplication;

import java.util.List;

public class MessageRequestHandler extends PhotoCommand {
    private DbManager mDbManager = null;

    public MessageRequestHandler() {
        super();
        final LauncherApplication application = (LauncherApplication) AbsApplication.getApplication();
        // The database is opened once per handler instance, under the name the application config
        // supplies.
        mDbManager = DbManager.create(application.getDbConfig().getDbName());
    }

    /** Escapes single quotes so a value can be placed inside a quoted SQL literal. */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    protected void handleRequest(Request request, Response response) {
        int what = request.getKey();
        String userId = escapeSql(MampPreferences.get("userId", ""));
        MessageEntity messageEntity = null;

        List<MessageEntity> list = null;
        // Keys with no case here leave the response untouched.
        switch (what) {
            case 4096: // drop the whole database
                mDbManager.dropDb();
                break;
            case 1: // list messages, "-1" means all option types
                try {
                    // Thread.sleep is static, so this pauses whichever thread runs handleRequest
                    // for 200 ms.
                    Thread.currentThread().sleep(200);
                } catch (InterruptedException e) {
                    Log.e("Exception", String.valueOf(e.getMessage()), e);
                }
                // String.valueOf turns null data into the text null, which then makes
                // Long.parseLong throw NumberFormatException.
                String pathId = String.valueOf(request.getData());
                if ("-1".equals(pathId)) {
                    // Sorts unread first, then by option type, then newest first. A specific type
                    // drops the option-type ordering.
                    list = mDbManager.findAllByWhere(MessageEntity.class, " userId='" + userId + "'", " isRead asc,optionType asc,sendTime desc");
                } else {
                    // trim accepts padded input such as " 3 ", and the parsed long is placed into
                    // the clause as a bare number.
                    long optionType = Long.parseLong(pathId.trim());
                    list = mDbManager.findAllByWhere(MessageEntity.class, " userId='" + userId + "' and  optionType=" + optionType ,  " isRead asc,sendTime desc");
                }
                response.setData(list);
                break;
            case 2: // save a message, updating it if it already exists
                messageEntity = (MessageEntity) request.getData();
                // Looks for an existing row with the same user and msgId to choose between an
                // insert and an update.
                list = mDbManager.findAllByWhere(MessageEntity.class, " userId='" + userId + "' and msgId='" + escapeSql(messageEntity.getMsgId()) + "'");
                if (list == null || list.isEmpty()) {
                    mDbManager.saveDeep(messageEntity);
                } else {
                    mDbManager.update(messageEntity, " userId='" + userId + "' and msgId='" + escapeSql(messageEntity.getMsgId()) + "'");
                }
                break;

            case 3: // save a list of messages
                list = (List<MessageEntity>) request.getData();
                // Saves the whole list in one call, with no existence check and no userId filter,
                // unlike case 2.
                mDbManager.saveDeep(list, MessageEntity.class);
                break;
            case 4: // delete all messages
                // There is no userId filter, so the rows of every user are removed.
                mDbManager.deleteAll(MessageEntity.class);
                break;
            case 5: // delete the given messages
                list = (List<MessageEntity>) request.getData();
                // Runs one delete per entry, and an empty list deletes nothing.
                for (int i = 0; i < list.size(); i++) {
                    mDbManager.deleteByWhere(MessageEntity.class, " userId='" + userId + "' and msgId='" + escapeSql(list.get(i).getMsgId()) + "'");
                }
                break;

            case 16: // find a message by id, an empty entity if none
                String msgId = escapeSql(request.getData().toString());
                list = mDbManager.findAllByWhere(MessageEntity.class, " userId='" + userId + "' and msgId='" + msgId + "'");

                if (list == null || list.isEmpty()) {
                    response.setData(new MessageEntity());
                } else {
                    response.setData(list.get(0));
                }
                break;
            case 8: // delete a message by id
                String messageId = escapeSql(request.getData().toString());
                mDbManager.deleteByWhere(MessageEntity.class, " userId='" + userId + "' and msgId='" + messageId + "'");
                break;
            case 6: // search subject, content and tag name
                try {
                    Thread.currentThread().sleep(200);
                } catch (InterruptedException e) {
                    Log.e("Exception", String.valueOf(e.getMessage()), e);
                }
                // The raw key is logged, then escaped and wrapped in % on both sides, so it
                // matches anywhere in subject, content or tagName.
                String searchKey = request.getData().toString();
                DebugLog.getInstance().d("searchKey==" + searchKey);
                String likeKey = escapeSql(searchKey);
                // The ordering is written into the where text itself, newest first, rather than
                // passed as a separate argument.
                list = mDbManager.findAllByWhere(MessageEntity.class, " userId='" + userId + "' and (subject like '%" + likeKey + "%' or content like '%" + likeKey + "%' or tagName like '%" + likeKey + "%')  order by sendTime desc");
                response.setData(list);
                break;
            case 9: // list unread messages
                try {
                    Thread.currentThread().sleep(200);
                } catch (InterruptedException e) {
                    Log.e("Exception", String.valueOf(e.getMessage()), e);
                }
                // isRead=0 marks a message as unread, and case 7 sets the flag to 1.
                list = mDbManager.findAllByWhere(MessageEntity.class, " userId='" + userId + "' and isRead=0");
                response.setData(list);
                break;
            case 7: // mark a message as read
                messageEntity = (MessageEntity) request.getData();
                // The flag is set on the passed entity itself, so the caller's object also reads
                // as read. The update then writes that entity for the same user and msgId.
                messageEntity.setIsRead(1);
                mDbManager.update(messageEntity, " userId='" + userId + "' and msgId='" + escapeSql(messageEntity.getMsgId()) + "'");
                break;
        }
    }
}
