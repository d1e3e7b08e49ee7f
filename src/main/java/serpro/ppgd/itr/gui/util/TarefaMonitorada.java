/*
 * Base for background work run through the SwingWorker construct hook, which runs the subclass's
 * doInBackGround and returns its result. Progress, range, offset, note, cancel and close calls
 * pass straight to the attached MonitorProgressoIf. A monitor must therefore be set, by
 * constructor or setMonitor, before any of them is used, or they throw NullPointerException. The
 * terminou flag is only stored here; callers set it.
 */
package serpro.ppgd.itr.gui.util;

/**
 * Tarefa executada via SwingWorker e acompanhada por um MonitorProgressoIf.
 *
 */
public abstract class  TarefaMonitorada extends SwingWorker {
	
    private MonitorProgressoIf monitor;
    private boolean terminou = false;
	
    /**
     * Leaves the monitor null until setMonitor supplies one.
     */
    public TarefaMonitorada() {
    	
    	this.monitor = null;
    	
    }
    
    public TarefaMonitorada(MonitorProgressoIf monitor) {
    	
        this.monitor = monitor;
        
    }
    
    public MonitorProgressoIf getMonitor() {
        return this.monitor;
    }
    
    public void setMonitor(MonitorProgressoIf tarefa) {
    	
        this.monitor = tarefa;
        
    }
    
    public void setProgress(int n) {
    	
        this.monitor.setProgress(n);
        
    }
    
    public int getMax() {
    	
        return this.monitor.getMaximum();
        
    }
    
    public void setMax(int n) {
    	
        this.monitor.setMaximum(n);
        
    }
    
    public int getMin() {
    	
        return this.monitor.getMinimum();
        
    }
    
    public void setMin(int n) {
    	
        this.monitor.setMinimum(n);
        
    }
    
    public void setOffset(int off) {
    	
        this.monitor.setOffset(off);
        
    }
    
    public void setNota(String n) {
    	
        this.monitor.setNote(n);
        
    }
    
    /**
     * Reads the monitor's flag on each call; nothing here stops the work, so doInBackGround has to
     * poll this itself.
     */
    public boolean cancelado() {
    	
        return this.monitor.isCanceled();
        
    }
    
    public void fechar() {
    	
        this.monitor.close();
        
    }
    
    public abstract Object doInBackGround();
    
    @Override
    public Object construct() {
    	
        Object ret = this.doInBackGround();
        
        return ret;
        
    }
    
    public String getNota() {
    	
        return this.monitor.getNote();
        
    }
	
    public void setTerminou(boolean terminou) {
    	
        this.terminou = terminou;
        
    }
	
    public boolean isTerminou() {
    	
        return terminou;
        
    }
    
}
