/*
 * All five event classes carry the same BaseEvent data, an id, a name and a boolean flag.
 * Subscribers tell them apart only by class, so each tab reacts only to its own type.
 */
package com.ixtevo.ff.ui.collection;

/**
 * Events posted when a collection changes; each collection page refreshes on its own event.
 */
public class CollectionEvents {

  public static class NetbarEvent extends BaseEvent {
    public NetbarEvent(long id, String name, boolean like) {
      super(id, name, like);
    }
  }

  public static class CompetitionEvent extends BaseEvent {
    public CompetitionEvent(long id, String name, boolean like) {
      super(id, name, like);
    }
  }

  public static class FightEvent extends BaseEvent {
    public FightEvent(long id, String name, boolean takePart) {
      super(id, name, takePart);
    }
  }

  public static class AssistEvent extends BaseEvent {
    public AssistEvent(long id, String name, boolean like) {
      super(id, name, like);
    }
  }

  /**
   * Carries a page index in addition to the BaseEvent data.
   */
  public static class PageEvent extends BaseEvent {
    int index;

    public PageEvent(int index, long id, String name, boolean takePart) {
      super(id, name, takePart);
      this.index = index;
    }
  }

  /**
   * flag holds whatever boolean the subclass passes: like for netbar, competition and assist
   * events, takePart for fight and page events.
   */
  public static class BaseEvent {
    private long id;
    private String name;
    private boolean flag;

    public BaseEvent(long id, String name, boolean flag) {
      this.id = id;
      this.name = name;
      this.flag = flag;
    }
  }
}
